/*
 * Base class for controllers that supplies the tenant and channel from configuration, the
 * logged-in session, a request-to-map helper and a background Excel export. The export runs a
 * query through the injected ApiRouter on its own thread, turns the JSON answer into rows via
 * makeExcelData, and writes an .xlsx file under the configured path. Subclasses must give
 * getContext, which prefixes export log keys, and may override makeExcelData to shape rows.
 */
package cn.com.qj.bff.springmvc;

import backend.ApiRouter;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * 控制器基类：租户、渠道、登录会话、请求参数和 Excel 异步导出
 */
public abstract class SpringmvcController {

    protected LogUtil logger = new LogUtil(getClass());

    @Value("${tenantCode}")
    private String tenantCode;

    @Value("${channelCode}")
    private String channelCode;

    @Value("${excelPath}")
    private String excelPath;

    @Autowired
    private ApiRouter router;

    protected abstract String getContext();

    /**
     * The request is ignored: every call returns the one configured tenant, and the channel below
     * works the same way.
     */
    protected String getTenantCode(HttpServletRequest request) {
        return tenantCode;
    }

    protected String getNowChannel(HttpServletRequest request) {
        return channelCode;
    }

    protected UserSession getUserSession(HttpServletRequest request) {
        return BaseInterUtil.getUserSession(request);
    }

    /**
     * 请求参数（多值以逗号连接）加上租户
     */
    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<String, Object>();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            // Repeated parameters are joined: a=1&a=2 becomes "1,2".
            param.put(entry.getKey(), String.join(",", entry.getValue()));
        }
        // Put after the loop, so a tenantCode sent in the request is always replaced by the
        // configured one.
        param.put("tenantCode", getTenantCode(request));
        return param;
    }

    /**
     * 后台按 apiRouter 查询，makeExcelData 按参数中的 excelTemplate 转成行，写到 excelPath 下的 fileName.xlsx：
     * 首行是各行的键，其后每条一行
     */
    protected void exportExcelAsy(final Map<String, Object> param, HttpServletRequest request, final String fileName, final String apiRouter) {
        // Each call starts a new unpooled thread and returns at once; failures are only logged,
        // never reported to the caller.
        new Thread(() -> {
            try {
                List<Map<String, Object>> rows = makeExcelData(router.invoke(apiRouter, param), apiRouter, (String) param.get("excelTemplate"));
                if (ListUtil.isEmpty(rows)) {
                    logger.error(getContext() + ".exportExcelAsy", "no rows: " + fileName);
                    return;
                }
                // The header is the union of all rows' keys in first-seen order: rows {a,b} and
                // {b,c} give columns a, b, c, and a row missing a key gets an empty cell.
                Set<String> keys = new LinkedHashSet<String>();
                for (Map<String, Object> row : rows) {
                    keys.addAll(row.keySet());
                }
                File file = new File(excelPath, fileName + ".xlsx");
                file.getParentFile().mkdirs();
                // The workbook goes to a temporary .part file beside the target, so the target
                // name is only used once writing has finished.
                File part = File.createTempFile(file.getName(), ".part", file.getParentFile());
                try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(part)) {
                    // The file name doubles as sheet name; POI rejects names over 31 characters or
                    // with characters such as / or ?, which ends in the logged failure.
                    Sheet sheet = wb.createSheet(fileName);
                    int cellNum = 0;
                    Row header = sheet.createRow(0);
                    for (String key : keys) {
                        header.createCell(cellNum++).setCellValue(key);
                    }
                    for (int rowNum = 0; rowNum < rows.size(); rowNum++) {
                        Row row = sheet.createRow(rowNum + 1);
                        cellNum = 0;
                        for (String key : keys) {
                            Object value = rows.get(rowNum).get(key);
                            // Every cell is written as text; null becomes an empty string, so
                            // numbers lose their numeric type.
                            row.createCell(cellNum++).setCellValue(null == value ? "" : value.toString());
                        }
                    }
                    wb.write(out);
                } catch (Exception e) {
                    // Removes the partial file before rethrowing, so a failed export leaves no
                    // .part behind and an earlier file of the same name untouched; a later success
                    // replaces that file.
                    Files.deleteIfExists(part.toPath());
                    throw e;
                }
                Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                logger.info(getContext() + ".exportExcelAsy", file.getAbsolutePath());
            } catch (Exception e) {
                logger.error(getContext() + ".exportExcelAsy", e);
            }
        }).start();
    }

    /**
     * 导出的行：默认是查询结果列表中的各条记录
     */
    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        // The default ignores apiRouter and excelTemplate and returns the list of the parsed
        // result; a null result or list is logged by the caller as no rows.
        SupQueryResult<Map<String, Object>> supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        return null == supQueryResult ? null : supQueryResult.getList();
    }
}
