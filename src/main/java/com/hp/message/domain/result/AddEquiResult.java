/*
 * Holds the id, type, serial numbers and password returned for a newly added device.
 */
package com.hp.message.domain.result;

import lombok.Data;

@Data
public class AddEquiResult {
    private Integer cloudEquiId;
    private Integer addEquiType;
    private String cloudEquiSno;
    private String cloudEquiShortSno;
    private String cloudPassword;

}
