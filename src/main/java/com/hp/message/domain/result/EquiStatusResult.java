/*
 * Data holder for one device's id, serial number and status value.
 */
package com.hp.message.domain.result;

import lombok.Data;

@Data
public class EquiStatusResult {
    private Integer cloudEquiId;
    private String cloudEquiSno;
    private String cloudEquiStatus;

}
