/*
 * Describes one device with its company, project and group, identifiers, password, status,
 * monitoring flag, sort order and processing type.
 */
package com.hp.message.domain.result;

import java.util.Date;

import lombok.Data;

@Data
public class EquiResult {
    private Integer companyId;
    private Integer projectId;
    private String projectName;
    private Integer groupId;
    private String groupName;
    private Integer cloudEquiId;
    private String cloudEquiName;
    private String cloudEquiSno;
    private String cloudEquiShortSno;
    private String cloudEquiImei;
    private String cloudPassword;
    private String cloudEquiStatus;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean cloudNetMonitor;
    private Integer cloudEquiSort;
    private String dataProcessingType;
    private Date createTime;
    private Date updateTime;

}
