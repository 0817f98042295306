/*
 * Implements IApiSservice by passing every call, with its arguments unchanged, to the
 * RetrofitApiService given to the constructor, and returning that client's ApiResp as it is.
 * Nothing sits in between: no checks, no logging and no error handling. This class therefore does
 * not enforce the required or optional parameters described in the interface docs. It carries no
 * stereotype annotation and gets its client only through its constructor.
 */
package com.hp.message.service.impl;

import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.AddEquiResult;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.EquiStatusResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;
import com.hp.message.interfaces.RetrofitApiService;
import com.hp.message.service.IApiSservice;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ApiServiceImpl implements IApiSservice {


    private RetrofitApiService retrofitApiService;

    /**
     * The client is stored without a null check, so a missing client shows up as a
     * NullPointerException only on the first method call.
     */
    public ApiServiceImpl(RetrofitApiService retrofitApiService) {
        this.retrofitApiService = retrofitApiService;
    }

    @Override
    public ApiResp<List<ProjectResult>> getAppProjectList() {
        return retrofitApiService.getAppProjectList();
    }

    @Override
    public ApiResp  alterProjectTransferStatus(int projectId, boolean enableTransfer) {
        return retrofitApiService.alterProjectTransferStatus(projectId,enableTransfer);
    }

    @Override
    public ApiResp<List<GroupResult>> getGroupList(int projectId, String groupName) {
        return retrofitApiService.getGroupList(projectId, groupName);
    }

    @Override
    public ApiResp  addGroup(int projectId, String groupName, int groupSort, String groupDesc) {
        return retrofitApiService.addGroup(projectId,groupName,groupSort,groupDesc);
    }

    @Override
    public ApiResp alterGroup(int groupId, String groupName, int groupSort, String groupDesc) {
        return retrofitApiService.alterGroup(groupId,groupName,groupSort,groupDesc);
    }

    @Override
    public ApiResp removeGroupById(int groupId) {
        return retrofitApiService.removeGroupById(groupId);
    }

    @Override
    public ApiResp<EquiResult> getEquiInfo(int equiId) {
        return retrofitApiService.getEquiInfo(equiId);
    }

    /**
     * All three filters are primitive ints, so callers cannot pass null for the filters the
     * interface calls optional. Whatever int values are given reach the client unchanged.
     */
    @Override
    public ApiResp<List<EquiResult>> getEquiList(int projectId, int groupId, int equiStatus) {
        return retrofitApiService.getEquiList(projectId,groupId,equiStatus);
    }

    @Override
    public ApiResp<List<EquiStatusResult>> getEquiStatusList() {
        return retrofitApiService.getEquiStatusList();
    }

    @Override
    public ApiResp<AddEquiResult> addEqui(AddEquiParam addEquiParam) {
        return retrofitApiService.addEqui(addEquiParam);
    }

    @Override
    public ApiResp<List<AddEquiResult>> addEquiByList(List<AddEquiParam> addEquiParamList) {
        return retrofitApiService.addEquiByList(addEquiParamList);
    }

    @Override
    public ApiResp removeEquiById(int equiId) {
        return retrofitApiService.removeEquiById(equiId);
    }

    @Override
    public ApiResp removeEquiByIds(String equiIds) {
        // equiIds is a single string of separated IDs and is passed on without splitting or
        // validation. removeEquiById, by contrast, takes one int.
        return retrofitApiService.removeEquiByIds(equiIds);
    }
}
