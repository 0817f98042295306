package com.hp.message.service;

import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.AddEquiResult;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.EquiStatusResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;

import java.util.List;

/**
 * @Description: 调用通知服务api接口，服务
 */
public interface IApiSservice {

    /**
     * 方法功能：获取可分配数据的项目列表
     */
    ApiResp<List<ProjectResult>> getAppProjectList();

    /**
     * 修改项目数据分配状态
     * @param projectId 项目ID 必传
     * @param enableTransfer 是否允许分配数据，true-是 false-否 必传
     * @return ApiResp
     */
    ApiResp alterProjectTransferStatus(int projectId, boolean enableTransfer);

    /**
     * 获取一网计算作业分组
     * @param projectId 项目ID 必传
     * @param groupName 分组名称
     * @return ApiResp<List<GroupResult>>
     */
    ApiResp<List<GroupResult>> getGroupList(int projectId, String groupName);

    /**
     * 新增一网计算作业分组
     * @param projectId 项目ID 必传
     * @param groupName 分组名称 必传
     * @param groupSort 排序 必传
     * @param groupDesc 描述 必传
     * @return  ApiResp
     */
    ApiResp addGroup(int projectId, String groupName, int groupSort, String groupDesc);

    /**
     * 修改一网计算作业分组
     * @param groupId 分组ID 必传
     * @param groupName 分组名称 必传
     * @param groupSort 排序 必传
     * @param groupDesc 描述 必传
     * @return  ApiResp
     */
    ApiResp alterGroup(int groupId, String groupName, int groupSort, String groupDesc);

    /**
     * 根据分组ID删除所有相关分组信息
     * @param groupId 分组ID 必传
     * @return ApiResp
     */
    ApiResp removeGroupById(int groupId);

    /**
     * 依据设备ID查询设备信息
     * @param equiId 设备id 必传
     * @return ApiResp
     */
    ApiResp<EquiResult> getEquiInfo(int equiId);

    /**
     * 查询设备列表
     * @param projectId 项目ID 可选
     * @param groupId 分组ID 可选
     * @param equiStatus 设备状态 可选
     * @return ApiResp<List<EquiResult>>
     */
    ApiResp<List<EquiResult>> getEquiList(int projectId, int groupId, int equiStatus);

    /**
     * 查询所有设备状态列表
     * @return ApiResp<List<EquiStatusResult>>
     */
    ApiResp<List<EquiStatusResult>> getEquiStatusList();

    /**
     * 添加单个设备
     * @param addEquiParam add设备
     * @return AddEquiResult
     */
    ApiResp<AddEquiResult> addEqui(AddEquiParam addEquiParam);

    /**
     * 添加使用设备列表
     * @param addEquiParamList add设备list
     * @return List<AddEquiResult>
     */
    ApiResp<List<AddEquiResult>> addEquiByList(List<AddEquiParam> addEquiParamList);

    /**
     * 依据设备ID删除设备
     * @param equiId 设备ID
     * @return ApiResp
     */
    ApiResp removeEquiById(int equiId);

    /**
     * 依据设备ID列表批量删除设备
     * @param equiIds 设备ID,分隔
     * @return ApiResp
     */
    ApiResp removeEquiByIds(String equiIds);

}
