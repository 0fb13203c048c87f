/*
 * Helpers for list buttons: one checks that exactly one row key was selected, and the other packs
 * a form id, custom params, close callback and show type into a FormShowParameter.
 */
package kd.bd.pbd;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;

/**
 * 单据界面工具类
 */
public final class BillFormUtil {

    private BillFormUtil() {
    }

    /**
     * 校验只选中了一行：succed 为 "true"，否则为 "false" 并带 message
     */
    public static Map<String, Object> verifyUniqueColl(Object[] pks) {
        Map<String, Object> result = new HashMap<>();
        // A null array counts as no selection.
        int count = pks == null ? 0 : pks.length;
        // The flag is the string "true" or "false", not a Boolean. For example, two keys give
        // "false" with the one-row-only message, and no keys give "false" with the select-a-row
        // message.
        result.put("succed", String.valueOf(count == 1));
        if (count == 0) {
            result.put("message", ResManager.loadKDString("请选择一行数据。",
                    "BillFormUtil_0", "bd-pbd-formplugin", new Object[0]));
        } else if (count > 1) {
            result.put("message", ResManager.loadKDString("只能选择一行数据。",
                    "BillFormUtil_1", "bd-pbd-formplugin", new Object[0]));
        }
        return result;
    }

    /**
     * 组装动态表单的显示参数
     */
    public static FormShowParameter assembleShowDynamicFormParam(String formId, Map<String, Object> params,
            CloseCallBack closeCallBack, ShowType showType) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId(formId);
        parameter.setCustomParams(params);
        parameter.setCloseCallBack(closeCallBack);
        parameter.setShowType(showType);
        return parameter;
    }
}
