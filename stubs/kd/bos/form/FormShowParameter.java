// Stand-in for the host platform.
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面显示参数
 */
public class FormShowParameter {

    private String formId;
    private Map<String, Object> customParams = new HashMap<>();
    private CloseCallBack closeCallBack;
    private ShowType showType;

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public Map<String, Object> getCustomParams() {
        return customParams;
    }

    public void setCustomParams(Map<String, Object> customParams) {
        this.customParams = customParams;
    }

    public void setCloseCallBack(CloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }
}
