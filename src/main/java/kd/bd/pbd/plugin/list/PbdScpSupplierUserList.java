/*
 * Supplier-side list of supplier users, gated by the login user's business-partner admin status.
 * beforeShowBill and beforeItemClick cancel actions for non-admins, and tblnew and the three
 * permission buttons also require the login user to be bound to a business partner. itemClick then
 * opens permission forms for the selected row or asks for delete confirmation. confirmCallBack
 * runs the delete as a chain of SupplierUserUtil steps, each passed through handleResult, which
 * shows the step's message and refreshes the list on success. setFilter limits rows to the login
 * user's business partners and to usertype matching 3.
 */
package kd.bd.pbd.plugin.list;

import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kd.bd.pbd.BillAssistUtil;
import kd.bd.pbd.BillFormUtil;
import kd.bd.pbd.BizPartnerUtil;
import kd.bd.pbd.SupplierUserUtil;
import kd.bos.bill.BillOperationStatus;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.ShowType;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.BillList;
import kd.bos.list.events.BeforeShowBillFormEvent;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 供应商用户
 */
public final class PbdScpSupplierUserList extends AbstractListPlugin {

    @Override
    public void initialize() {
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // Registers this plugin for the toolbarap toolbar, so its buttons reach beforeItemClick
        // and itemClick.
        this.addItemClickListeners("toolbarap");
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
    }

    /**
     * The admin check depends on bill status: EDIT or AUDIT checks rights against the opened
     * record, and ADDNEW checks the current user in general. Only these three statuses can set
     * isAdmin, so any other status cancels the open.
     */
    public void beforeShowBill(BeforeShowBillFormEvent e) {
        boolean isAdmin = false;
        StringBuilder message = new StringBuilder();
        if (BillOperationStatus.EDIT.equals(e.getParameter().getBillStatus())
                || BillOperationStatus.AUDIT.equals(e.getParameter().getBillStatus())) {
            message.append(ResManager.loadKDString("您不是被编辑用户的供应商管理员，不允许编辑。",
                    "PbdScpSupplierUserList_2", "bd-pbd-formplugin", new Object[0]));
            // The record's primary key is passed, so the check is whether the current user
            // administers that particular supplier user.
            isAdmin = BizPartnerUtil.bizPartnerIsAdmin(e.getParameter().getPkId());
        } else if (BillOperationStatus.ADDNEW.equals(e.getParameter().getBillStatus())) {
            isAdmin = BizPartnerUtil.bizPartnerIsAdmin();
            message.append(ResManager.loadKDString("您不是供应商管理员，不允许新增供应商用户。",
                "PbdScpSupplierUserList_3", "bd-pbd-formplugin", new Object[0]));
        }
        if (!isAdmin) {
            e.setCancel(true);
            getView().showMessage(message.toString());
        }
    }

    /**
     * The uniqueness check on the selected rows and the admin check run once up front for every
     * key, including keys that use neither result.
     */
    public void beforeItemClick(BeforeItemClickEvent evt) {
        String key = evt.getItemKey();
        BillList list = (BillList) this.getView().getControl("billlistap");
        Object[] objects = list.getSelectedRows().getPrimaryKeyValues();
        // The result map holds strings: "succed" is "true" or "false", and "message" is the text
        // shown when the check fails.
        Map<String, Object> resultMap = BillFormUtil.verifyUniqueColl(objects);
        boolean isAdmin = BizPartnerUtil.bizPartnerIsAdmin();

        switch (key) {
            case "tblimpowerdirect": // 直接授权
            case "tblimpowerrole": // 角色授权
            case "tblcopyperm": // 复制权限
                // Only an explicit "false" cancels here; a passing selection still needs admin
                // rights next.
                if ("false".equals(resultMap.get("succed"))) {
                    this.getView().showMessage(resultMap.get("message").toString());
                    evt.setCancel(true);
                    break;
                }
                if (!isAdmin) {
                    this.getView().showMessage(ResManager.loadKDString("您不是被授权用户的管理员，不允许授权。",
                        "PbdScpSupplierUserList_0", "bd-pbd-formplugin", new Object[0]));
                    evt.setCancel(true);
                    break;
                }
                // 校验通过后继续校验商务伙伴绑定
            case "tblnew": // 新增
                // Permission buttons that pass both checks have no break and fall through to this
                // business-partner binding check, which they share with tblnew. A null or empty id
                // set cancels the click.
                HashSet<Long> ids = BizPartnerUtil.getBizPartnerId();
                if (null == ids || ids.size() == 0) {
                    this.getView().showMessage(ResManager.loadKDString("当前登录用户未绑定商务伙伴，请联系管理员添加。",
                        "PbdScpSupplierUserList_1", "bd-pbd-formplugin", new Object[0]));
                    evt.setCancel(true);
                }
                break;
            case "deleteuser": // 删除用户
                if (isAdmin) {
                    // isSelectedUserAdmin is true when any selected row is an admin user, and that
                    // alone blocks the delete.
                    if (isSelectedUserAdmin()) {
                        this.getView().showMessage(ResManager.loadKDString("不能删除自己",
                                "PbdScpSupplierUserList_8", "bd-pbd-formplugin", new Object[0]));
                        evt.setCancel(true);
                    }
                } else {
                    this.getView().showMessage(ResManager.loadKDString("您不是供应商管理员，不允许删除供应商用户。",
                            "PbdScpSupplierUserList_4", "bd-pbd-formplugin", new Object[0]));
                    evt.setCancel(true);
                }
                break;
            case "setstaff": // 设置客服
                if (!isAdmin) {
                    this.getView().showMessage(ResManager.loadKDString("您不是供应商管理员，不允许设置客服。",
                        "PbdScpSupplierUserList_5", "bd-pbd-formplugin", new Object[0]));
                    evt.setCancel(true);
                }
                break;
            case "cancelstaff": // 取消客服
                if (!isAdmin) {
                    this.getView().showMessage(ResManager.loadKDString("您不是供应商管理员，不允许取消客服。",
                        "PbdScpSupplierUserList_6", "bd-pbd-formplugin", new Object[0]));
                    evt.setCancel(true);
                }
                break;
            case "barenable": // 启用用户
                if (!isAdmin) {
                    this.getView().showMessage(ResManager.loadKDString("您不是供应商管理员，不允许启用供应商用户。",
                        "PbdScpSupplierUserList_9", "bd-pbd-formplugin", new Object[0]));
                    evt.setCancel(true);
                }
                break;
            case "bardisable": // 禁用用户
                if (isAdmin) {
                    if (isSelectedUserAdmin()) {
                        this.getView().showMessage(ResManager.loadKDString("不能禁用自己。",
                                "PbdScpSupplierUserList_11", "bd-pbd-formplugin", new Object[0]));
                        evt.setCancel(true);
                    }
                } else {
                    this.getView().showMessage(ResManager.loadKDString("您不是供应商管理员，不允许禁用供应商用户。",
                            "PbdScpSupplierUserList_10", "bd-pbd-formplugin", new Object[0]));
                    evt.setCancel(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true if at least one selected pur_supuser row has isadmin 1. For example, with two
     * rows selected and one of them an admin, the result is true.
     */
    private boolean isSelectedUserAdmin() {
        Object[] primaryKeyValues = this.getSelectedRows().getPrimaryKeyValues();
        return QueryServiceHelper.exists("pur_supuser", new QFilter[]{new QFilter("id", "in", primaryKeyValues).and("isadmin", "=", "1")});
    }

    @Override
    public void itemClick(ItemClickEvent evt) {
        // This runs only after beforeItemClick did not cancel. Form branches only fill param, and
        // the form is shown once after the switch.
        super.itemClick(evt);
        String key = evt.getItemKey();
        Map<String, Object> objectMap = new HashMap<>();
        BillList list = (BillList) this.getView().getControl("billlistap");
        Object[] objects = list.getSelectedRows().getPrimaryKeyValues();
        FormShowParameter param = null;
        Map<String, Object> resultMap = BillFormUtil.verifyUniqueColl(objects);

        switch (key) {
            case "tblimpowerdirect": // 直接授权
                // Direct grant checks admin rights again here, and objects[0] is read only in the
                // success branch.
                if (!BizPartnerUtil.bizPartnerIsAdmin() || !"true".equals(resultMap.get("succed"))) {
                    this.getView().showMessage(resultMap.get("message").toString());
                } else {
                    // Direct grant and role grant open in a main new tab with the same four
                    // parameters; copy permission opens modally with two.
                    objectMap.put("FormShowParam_appNum", "SCP");
                    objectMap.put("openFrom", "SCP");
                    objectMap.put("paramUserId", BillAssistUtil.convertUserId(objects[0]));
                    objectMap.put("FormShowParam_ShowForSpecialUser", "true");
                    param = BillFormUtil.assembleShowDynamicFormParam("scp_supuserperm", objectMap, null, ShowType.MainNewTabPage);
                }
                break;
            case "tblimpowerrole": // 角色授权
                if (!"true".equals(resultMap.get("succed"))) {
                    this.getView().showMessage(resultMap.get("message").toString());
                } else {
                    objectMap.put("FormShowParam_appNum", "SCP");
                    objectMap.put("openFrom", "SCP");
                    objectMap.put("paramUserId", BillAssistUtil.convertUserId(objects[0]));
                    objectMap.put("FormShowParam_ShowForSpecialUser", "true");
                    param = BillFormUtil.assembleShowDynamicFormParam("scp_perm_user_assignrole", objectMap, null, ShowType.MainNewTabPage);
                }
                break;
            case "tblcopyperm": // 复制权限
                if (!"true".equals(resultMap.get("succed"))) {
                    this.getView().showMessage(resultMap.get("message").toString());
                } else {
                    objectMap.put("FormShowParam_appNum", "SCP");
                    objectMap.put("paramUserId", BillAssistUtil.convertUserId(objects[0]));
                    param = BillFormUtil.assembleShowDynamicFormParam("bos_copyperm", objectMap, null, ShowType.Modal);
                }
                break;
            case "deleteuser": // 删除用户
                if (!"true".equals(resultMap.get("succed"))) {
                    this.getView().showMessage(resultMap.get("message").toString());
                } else {
                    // Nothing is deleted here; a Yes answer comes back through confirmCallBack
                    // with the callback id deleteuser.
                    this.getView().showConfirm(ResManager.loadKDString("删除当前记录后，将无法恢复，确认要删除当前记录吗？",
                        "PbdScpSupplierUserList_7", "bd-pbd-formplugin", new Object[0]), MessageBoxOptions.YesNo, new ConfirmCallBackListener("deleteuser", this));
                }
                break;
            default:
                break;
        }
        if (param != null) {
            this.getView().showForm(param);
        }
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        super.confirmCallBack(messageBoxClosedEvent);
        String callBackId = messageBoxClosedEvent.getCallBackId();
        // Only the deleteuser callback with a Yes result goes on; No or closing the box does
        // nothing.
        if (callBackId.equals("deleteuser") && messageBoxClosedEvent.getResult().compareTo(MessageBoxResult.Yes) == 0) {
            Object[] primaryKeyValues = getSelectedRows().getPrimaryKeyValues();
            // The business partners are read before any step runs, so the final link-man update
            // receives the values from before the chain.
            DynamicObjectCollection bizpartners = QueryServiceHelper.query("pur_supuser", "bizpartner", new QFilter[]{new QFilter("id", "in", primaryKeyValues)});
            // The && chain stops at the first step that returns false. For example, if
            // clearUserPermission fails, deleteUserOrEnableUser, disableSrmUser and the link-man
            // update never run, while deleteSupPerson has already run.
            if (handleResult(SupplierUserUtil.deleteSupPerson(primaryKeyValues))
                    && handleResult(SupplierUserUtil.clearUserPermission(primaryKeyValues))
                    && handleResult(SupplierUserUtil.deleteUserOrEnableUser(primaryKeyValues))
                    && handleResult(SupplierUserUtil.disableSrmUser(primaryKeyValues))) {
                handleResult(SupplierUserUtil.updateSrmSupplierRegLinkmanAndPhone(primaryKeyValues, bizpartners));
            }
        }
    }

    /**
     * Expects "success" to be a Boolean and "msg" to be optional. When msg is present, a success
     * shows a 5000 ms notification and refreshes the list, and a failure shows a 10000 ms tip.
     * Without msg nothing is shown or refreshed. Each successful step with a message refreshes the
     * list again.
     */
    private boolean handleResult(Map<String, Object> resMap) {
        boolean result = (boolean) resMap.get("success");
        Object msg = resMap.get("msg");
        if (msg != null) {
            if (result) {
                this.getView().showSuccessNotification(msg.toString(), 5000);
                this.getView().invokeOperation("refresh");
            } else {
                this.getView().showTipNotification(msg.toString(), 10000);
            }
        }
        return result;
    }

    @Override
    public void setFilter(SetFilterEvent e) {
        super.setFilter(e);
        List<QFilter> qFilters = e.getQFilters();
        // Restricts rows to the login user's business partners; usertype is compared with match
        // against 3.
        qFilters.add(new QFilter("bizpartner", "in", BizPartnerUtil.getBizPartnerId()));
        qFilters.add(new QFilter("usertype", "match", "3"));
    }
}
