/*
 * Integration tests that drive IApiSservice against the ApiStubServer started by
 * StarterTestSupport. They cover projects, groups, devices, error codes and signature rejection.
 * All tests share one stub and its state, so each uses its own project, group or serial names to
 * avoid clashes. Outcomes are checked by comparing ApiResp codes with RespCodeType codes.
 */
package com.hp.message;

import static org.assertj.core.api.Assertions.assertThat;

import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.AddEquiResult;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;
import com.hp.message.enums.RespCodeType;
import com.hp.message.service.IApiSservice;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

class ApiServiceTest extends StarterTestSupport {

    @Autowired
    private IApiSservice apiService;

    @Test
    void projectsAreListedAndTheirTransferStatusChanged() {
        // The transfer status is changed first so that the list read next shows it. Project 2 is
        // expected as the second entry, hence get(1).
        assertThat(apiService.alterProjectTransferStatus(2, true).getCode()).isZero();
        List<ProjectResult> projects = apiService.getAppProjectList().getData();
        assertThat(projects).extracting(ProjectResult::getProjectName).containsExactly("示例项目一", "示例项目二");
        assertThat(projects.get(1).getEnableTransfer()).isTrue();
    }

    @Test
    void groupsAreAddedAlteredAndRemoved() {
        // The name contains a space and '&' to exercise URL encoding in both the request and its
        // signature.
        assertThat(apiService.addGroup(1, "一号 车间&A", 1, "desc").getCode()).isZero();
        // The stub matches names by substring. get(0) assumes this group is the only match in
        // project 1.
        GroupResult group = apiService.getGroupList(1, "一号 车间&A").getData().get(0);
        assertThat(apiService.alterGroup(group.getGroupId(), "二号车间", 2, "moved").getCode()).isZero();
        // With a null name no name filter is expected, so the renamed group must appear among all
        // groups of project 1.
        assertThat(apiService.getGroupList(1, null).getData()).extracting(GroupResult::getGroupName).contains("二号车间");
        assertThat(apiService.removeGroupById(group.getGroupId()).getCode()).isZero();
        // After removal, the search must return an empty list, not an error code; an error would
        // leave data null and fail the assertion.
        assertThat(apiService.getGroupList(1, "二号车间").getData()).isEmpty();
    }

    @Test
    void devicesAreAddedQueriedAndRemoved() {
        apiService.addGroup(2, "设备组", 1, "");
        int groupId = apiService.getGroupList(2, "设备组").getData().get(0).getGroupId();
        // SNO-1 is added without a password, so the server must generate one; the stub draws an
        // 8-digit number.
        AddEquiResult one = apiService.addEqui(equi(2, groupId, "SNO-1", null)).getData();
        // Group id 0 means no group. The batch keeps input order, so the first result carries the
        // supplied pass-2.
        List<AddEquiResult> more = apiService.addEquiByList(Arrays.asList(equi(2, 0, "SNO-2", "pass-2"), equi(2, 0, "SNO-3", null))).getData();
        assertThat(one.getCloudPassword()).isNotEmpty();
        assertThat(more).extracting(AddEquiResult::getCloudPassword).first().isEqualTo("pass-2");

        EquiResult info = apiService.getEquiInfo(one.getCloudEquiId()).getData();
        assertThat(info.getCloudEquiSno()).isEqualTo("SNO-1");
        assertThat(info.getGroupName()).isEqualTo("设备组");
        // The arguments are project, group and status, with 0 meaning any. Filtering by groupId
        // gives only SNO-1, while group 0 gives all three devices of project 2.
        assertThat(apiService.getEquiList(2, groupId, 0).getData()).extracting(EquiResult::getCloudEquiSno).containsExactly("SNO-1");
        assertThat(apiService.getEquiList(2, 0, 0).getData()).hasSize(3);
        // "At least" three, because other tests add devices to other projects.
        assertThat(apiService.getEquiStatusList().getData()).hasSizeGreaterThanOrEqualTo(3);

        assertThat(apiService.removeEquiById(one.getCloudEquiId()).getCode()).isZero();
        // Ids are joined with commas, the separator the stub splits on.
        String ids = more.get(0).getCloudEquiId() + "," + more.get(1).getCloudEquiId();
        assertThat(apiService.removeEquiByIds(ids).getCode()).isZero();
        // All three devices are removed, so project 2 has none left.
        assertThat(apiService.getEquiList(2, 0, 0).getData()).isEmpty();
    }

    @Test
    void unknownAndDuplicateEntitiesAreRefused() {
        // Project 99 and the ids 99998 and 99999 are far above anything created during the run.
        assertCode(apiService.getGroupList(99, null), RespCodeType.RESP_API_PROJECT_NOT_EXIST);
        assertCode(apiService.alterGroup(99999, "x", 1, "x"), RespCodeType.RESP_API_GROUP_NOT_EXIST);
        assertCode(apiService.getEquiInfo(99999), RespCodeType.RESP_API_EQUI_NOT_EXIST);
        // A batch that contains any unknown id is refused as a whole.
        assertCode(apiService.removeEquiByIds("99998,99999"), RespCodeType.RESP_API_EQUI_NOT_EXIST);
        apiService.addGroup(1, "重复组", 1, "");
        // The same name in the same project is refused, even with a different sort value.
        assertCode(apiService.addGroup(1, "重复组", 2, ""), RespCodeType.RESP_API_GROUP_NAME_EXIST);
        apiService.addEqui(equi(1, 0, "DUP-SNO", null));
        // Serial numbers must be unique, so a second add of DUP-SNO returns EQUI_HAVE_BIND.
        assertCode(apiService.addEqui(equi(1, 0, "DUP-SNO", null)), RespCodeType.RESP_API_EQUI_HAVE_BIND);
    }

    @Test
    void wrongAppSecretIsRefusedOnEveryKindOfRequest() {
        // A separate context is built with the wrong secret and the same broker and Api ports.
        // These are passed as command-line args because @DynamicPropertySource applies only to the
        // test's own context. The context is closed at the end of the block.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(TestApplication.class).run(
                "--hp.iot.app.app-secret=wrongSecret",
                "--hp.iot.msg.msg-host=tcp://127.0.0.1:" + brokerPort,
                "--hp.iot.api.api-host=http://127.0.0.1:" + apiPort + "/")) {
            IApiSservice wrongService = context.getBean(IApiSservice.class);
            // Listing, group creation and device creation (a JSON body) must all be refused with
            // NO_PERMISSION, because the signature no longer matches.
            assertCode(wrongService.getAppProjectList(), RespCodeType.RESP_API_NO_PERMISSION);
            assertCode(wrongService.addGroup(1, "拒绝组", 1, ""), RespCodeType.RESP_API_NO_PERMISSION);
            assertCode(wrongService.addEqui(equi(1, 0, "REFUSED-SNO", null)), RespCodeType.RESP_API_NO_PERMISSION);
        }
    }

    /**
     * A null password leaves the choice of password to the server. The device name is derived from
     * the serial number.
     */
    private static AddEquiParam equi(int projectId, int groupId, String sno, String password) {
        AddEquiParam param = new AddEquiParam();
        param.setProjectId(projectId);
        param.setGroupId(groupId);
        param.setCloudEquiSno(sno);
        param.setCloudEquiName("设备 " + sno);
        param.setWritePassword(password);
        return param;
    }

    /**
     * Compares only the numeric code; message and data are not checked.
     */
    private static void assertCode(ApiResp<?> resp, RespCodeType codeType) {
        assertThat(resp.getCode()).isEqualTo(codeType.getCode());
    }
}
