/*
 * Data holder for a device group in a project, with sort order and description.
 */
package com.hp.message.domain.result;

import lombok.Data;

@Data
public class GroupResult {
    private Integer groupId;
    private Integer projectId;
    private String groupName;
    private Integer groupSort;
    private String groupDesc;

}
