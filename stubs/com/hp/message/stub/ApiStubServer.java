/*
 * 平台网关Api服务的替身(stand-in)，供本地运行与测试使用，不是平台的真实服务。
 * 基于JDK自带的 com.sun.net.httpserver，数据保存在内存中；应用(appId、appSecret)及其项目无法通过Api创建，
 * 读自 stubs/api-stub-data.json。每个请求按 ApiSignInterceptor 的规则校验请求头 appId 与 sign。
 */
package com.hp.message.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.AddEquiResult;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.EquiStatusResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;
import com.hp.message.enums.RespCodeType;
import com.hp.message.utils.Md5Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;

public class ApiStubServer {
    /** 设备状态：1-在线 2-离线，新增设备为离线 **/
    private static final String EQUI_OFFLINE = "2";

    private final String appId;
    private final String appSecret;
    private final Map<Integer, ProjectResult> projects = new LinkedHashMap<>();
    private final Map<Integer, GroupResult> groups = new LinkedHashMap<>();
    private final Map<Integer, EquiResult> equis = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = new ApiStubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("api stub listening on http://127.0.0.1:" + port + "/");
    }

    public ApiStubServer() throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/api-stub-data.json")), StandardCharsets.UTF_8));
        appId = data.getString("appId");
        appSecret = data.getString("appSecret");
        for (ProjectResult project : data.getJSONArray("projects").toJavaList(ProjectResult.class)) {
            projects.put(project.getProjectId(), project);
        }
    }

    /** 启动服务，port为0时使用空闲端口，返回实际端口 **/
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/sdk/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        boolean get = "GET".equals(exchange.getRequestMethod());
        boolean json = !get && contentType.contains("json");
        Map<String, String> raw = new TreeMap<>();
        Map<String, String> params = new TreeMap<>();
        String form = get ? exchange.getRequestURI().getRawQuery() : json ? null : body;
        for (String pair : form == null ? new String[0] : form.split("&")) {
            String[] kv = pair.split("=", 2);
            raw.put(kv[0], kv.length > 1 ? kv[1] : "");
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(raw.get(kv[0]), StandardCharsets.UTF_8));
        }
        String signStr = json ? body : (get ? params : raw).entrySet().stream()
                .filter(e -> StringUtils.hasLength(e.getKey()) && StringUtils.hasLength(e.getValue()))
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        String sign = Md5Util.getStrMd5Code(signStr + "&accessToken=" + appSecret);
        boolean signed = appId.equals(exchange.getRequestHeaders().getFirst("appId"))
                && sign.equals(exchange.getRequestHeaders().getFirst("sign"));
        String api = exchange.getRequestURI().getPath().substring("/api/sdk/".length());
        byte[] out = JSON.toJSONBytes(signed ? dispatch(api, params, body) : fail(RespCodeType.RESP_API_NO_PERMISSION));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private ApiResp<?> dispatch(String api, Map<String, String> p, String body) {
        switch (api) {
            case "getAppProjectList":
                return ok(new ArrayList<>(projects.values()));
            case "alterProjectTransferStatus": {
                ProjectResult project = projects.get(intOf(p, "projectId"));
                if (project == null) {
                    return fail(RespCodeType.RESP_API_PROJECT_NOT_EXIST);
                }
                project.setEnableTransfer(Boolean.parseBoolean(p.get("enableTransfer")));
                return ok(project);
            }
            case "getGroupList": {
                int projectId = intOf(p, "projectId");
                String groupName = p.get("groupName");
                if (!projects.containsKey(projectId)) {
                    return fail(RespCodeType.RESP_API_PROJECT_NOT_EXIST);
                }
                return ok(groups.values().stream().filter(g -> g.getProjectId() == projectId
                        && (groupName == null || g.getGroupName().contains(groupName))).collect(Collectors.toList()));
            }
            case "addGroup": {
                if (!projects.containsKey(intOf(p, "projectId"))) {
                    return fail(RespCodeType.RESP_API_PROJECT_NOT_EXIST);
                }
                GroupResult group = new GroupResult();
                group.setProjectId(intOf(p, "projectId"));
                return saveGroup(group, p);
            }
            case "alterGroup": {
                GroupResult group = groups.get(intOf(p, "groupId"));
                return group == null ? fail(RespCodeType.RESP_API_GROUP_NOT_EXIST) : saveGroup(group, p);
            }
            case "removeGroupById": {
                GroupResult group = groups.remove(intOf(p, "groupId"));
                if (group == null) {
                    return fail(RespCodeType.RESP_API_GROUP_NOT_EXIST);
                }
                equis.values().stream().filter(e -> group.getGroupId().equals(e.getGroupId())).forEach(e -> {
                    e.setGroupId(null);
                    e.setGroupName(null);
                });
                return ok(null);
            }
            case "getEquiInfo": {
                EquiResult equi = equis.get(intOf(p, "equiId"));
                return equi == null ? fail(RespCodeType.RESP_API_EQUI_NOT_EXIST) : ok(equi);
            }
            case "getEquiList": {
                int projectId = intOf(p, "projectId");
                int groupId = intOf(p, "groupId");
                String equiStatus = p.get("equiStatus");
                return ok(equis.values().stream().filter(e -> (projectId == 0 || e.getProjectId() == projectId)
                        && (groupId == 0 || Integer.valueOf(groupId).equals(e.getGroupId()))
                        && ("0".equals(equiStatus) || e.getCloudEquiStatus().equals(equiStatus))).collect(Collectors.toList()));
            }
            case "getEquiStatusList":
                return ok(equis.values().stream().map(e -> {
                    EquiStatusResult status = new EquiStatusResult();
                    status.setCloudEquiId(e.getCloudEquiId());
                    status.setCloudEquiSno(e.getCloudEquiSno());
                    status.setCloudEquiStatus(e.getCloudEquiStatus());
                    return status;
                }).collect(Collectors.toList()));
            case "addEqui": {
                ApiResp<List<AddEquiResult>> resp = addEquis(Collections.singletonList(JSON.parseObject(body, AddEquiParam.class)));
                return resp.getData() == null ? resp : ok(resp.getData().get(0));
            }
            case "addEquiByList":
                return addEquis(JSON.parseArray(body, AddEquiParam.class));
            case "removeEquiById":
            case "removeEquiByIds": {
                List<Integer> equiIds = Arrays.stream(String.valueOf(p.getOrDefault("equiIds", p.get("equiId"))).split(","))
                        .map(String::trim).map(Integer::valueOf).collect(Collectors.toList());
                if (!equis.keySet().containsAll(equiIds)) {
                    return fail(RespCodeType.RESP_API_EQUI_NOT_EXIST);
                }
                equis.keySet().removeAll(equiIds);
                return ok(null);
            }
            default:
                return fail(RespCodeType.RESP_404_FAIL);
        }
    }

    private ApiResp<?> saveGroup(GroupResult group, Map<String, String> p) {
        String groupName = p.get("groupName");
        if (groups.values().stream().anyMatch(g -> g != group && g.getProjectId().equals(group.getProjectId())
                && g.getGroupName().equals(groupName))) {
            return fail(RespCodeType.RESP_API_GROUP_NAME_EXIST);
        }
        if (group.getGroupId() == null) {
            group.setGroupId(ids.incrementAndGet());
        }
        group.setGroupName(groupName);
        group.setGroupSort(intOf(p, "groupSort"));
        group.setGroupDesc(p.get("groupDesc"));
        groups.put(group.getGroupId(), group);
        return ok(group);
    }

    /** 全部校验通过才添加，分组ID为空或0表示不分组 **/
    private ApiResp<List<AddEquiResult>> addEquis(List<AddEquiParam> params) {
        Set<String> snos = new HashSet<>();
        for (AddEquiParam param : params) {
            GroupResult group = groups.get(param.getGroupId());
            if (!projects.containsKey(param.getProjectId())) {
                return fail(RespCodeType.RESP_API_PROJECT_NOT_EXIST);
            }
            if (param.getGroupId() != null && param.getGroupId() != 0
                    && (group == null || !group.getProjectId().equals(param.getProjectId()))) {
                return fail(RespCodeType.RESP_API_GROUP_NOT_EXIST);
            }
            if (!snos.add(param.getCloudEquiSno())
                    || equis.values().stream().anyMatch(e -> e.getCloudEquiSno().equals(param.getCloudEquiSno()))) {
                return fail(RespCodeType.RESP_API_EQUI_HAVE_BIND);
            }
        }
        List<AddEquiResult> results = new ArrayList<>();
        for (AddEquiParam param : params) {
            GroupResult group = groups.get(param.getGroupId());
            EquiResult equi = new EquiResult();
            equi.setCloudEquiId(ids.incrementAndGet());
            equi.setProjectId(param.getProjectId());
            equi.setProjectName(projects.get(param.getProjectId()).getProjectName());
            equi.setGroupId(group == null ? null : group.getGroupId());
            equi.setGroupName(group == null ? null : group.getGroupName());
            equi.setCloudEquiName(param.getCloudEquiName());
            equi.setCloudEquiSno(param.getCloudEquiSno());
            equi.setCloudEquiShortSno(String.format("S%06d", equi.getCloudEquiId()));
            equi.setCloudEquiImei(param.getCloudEquiImei());
            equi.setCloudPassword(StringUtils.hasText(param.getWritePassword()) ? param.getWritePassword()
                    : String.valueOf(ThreadLocalRandom.current().nextInt(10000000, 100000000)));
            equi.setCloudEquiStatus(EQUI_OFFLINE);
            equi.setCreateTime(new Date());
            equis.put(equi.getCloudEquiId(), equi);
            AddEquiResult result = new AddEquiResult();
            result.setCloudEquiId(equi.getCloudEquiId());
            result.setAddEquiType(param.getAddEquiType());
            result.setCloudEquiSno(equi.getCloudEquiSno());
            result.setCloudEquiShortSno(equi.getCloudEquiShortSno());
            result.setCloudPassword(equi.getCloudPassword());
            results.add(result);
        }
        return ok(results);
    }

    private static int intOf(Map<String, String> p, String name) {
        return Integer.parseInt(p.getOrDefault(name, "0"));
    }

    private static <T> ApiResp<T> ok(T data) {
        ApiResp<T> resp = fail(RespCodeType.RESP_SUCCESS);
        resp.setData(data);
        return resp;
    }

    private static <T> ApiResp<T> fail(RespCodeType codeType) {
        ApiResp<T> resp = new ApiResp<>();
        resp.setCode(codeType.getCode());
        resp.setMessage(codeType.getMessage());
        return resp;
    }
}
