/*
 * Data holder for a project and whether its transfer is enabled.
 */
package com.hp.message.domain.result;

import lombok.Data;

@Data
public class ProjectResult {
    private Integer projectId;
    private String projectName;
    private Boolean enableTransfer;

}
