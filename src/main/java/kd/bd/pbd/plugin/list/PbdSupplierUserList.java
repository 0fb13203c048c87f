/*
 * Purchaser-side list of supplier users on a tree, with no admin checks. itemClick opens
 * permission forms for the selected row and runs a disable-then-update chain for tbldisable.
 * Deletion passes through the deleteuser operation twice. beforeDoOperation cancels the first run
 * and asks for confirmation, and confirmCallBack invokes it again with the conformResult variable
 * set. The second run passes through, and afterDoOperation then runs the SupplierUserUtil delete
 * chain. Tree nodes are limited to enabled, status C records whose business-partner role matches
 * 1, and rows to usertype matching 3.
 */
package kd.bd.pbd.plugin.list;

import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bd.pbd.BillAssistUtil;
import kd.bd.pbd.BillFormUtil;
import kd.bd.pbd.SupplierUserUtil;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.ShowType;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.operate.AbstractOperate;
import kd.bos.list.BillList;
import kd.bos.list.plugin.AbstractTreeListPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 供应商用户列表插件
 */
public final class PbdSupplierUserList extends AbstractTreeListPlugin {

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
    }

    @Override
    public void itemClick(ItemClickEvent evt) {
        super.itemClick(evt);
        String key = evt.getItemKey();
        Map<String, Object> objectMap = new HashMap<>();
        BillList list = (BillList) this.getView().getControl("billlistap");
        Object[] objects = list.getSelectedRows().getPrimaryKeyValues();
        FormShowParameter param = null;
        // The uniqueness result is read as strings: "succed" must equal "true" before objects[0]
        // is used, otherwise "message" is shown.
        Map<String, Object> resultMap = BillFormUtil.verifyUniqueColl(objects);
        switch (key) {
            case "tblimpowerdirect": //直接授权
                // openFrom is set to PUR, and no special-user flag is passed to the permission
                // form.
                if ("true".equals(resultMap.get("succed"))) {
                    objectMap.put("FormShowParam_appNum", "SCP");
                    objectMap.put("openFrom", "PUR");
                    objectMap.put("paramUserId", BillAssistUtil.convertUserId(objects[0]));
                    param = BillFormUtil.assembleShowDynamicFormParam("scp_supuserperm", objectMap, null, ShowType.MainNewTabPage);
                } else {
                    this.getView().showMessage(resultMap.get("message").toString());
                }
                break;
            case "tblimpowerrole": //角色授权
                if ("true".equals(resultMap.get("succed"))) {
                    objectMap.put("openFrom", "PUR");
                    objectMap.put("FormShowParam_appNum", "SCP");
                    objectMap.put("paramUserId", BillAssistUtil.convertUserId(objects[0]));
                    param = BillFormUtil.assembleShowDynamicFormParam("scp_perm_user_assignrole", objectMap, null, ShowType.MainNewTabPage);
                } else {
                    this.getView().showMessage(resultMap.get("message").toString());
                }
                break;
            case "tblcopyperm": //复制权限
                if ("true".equals(resultMap.get("succed"))) {
                    // Copy permission uses the pbd app number and the supplieruser_copyperm form,
                    // opened modally.
                    objectMap.put("FormShowParam_appNum", "pbd");
                    objectMap.put("paramUserId", BillAssistUtil.convertUserId(objects[0]));
                    param = BillFormUtil.assembleShowDynamicFormParam("supplieruser_copyperm", objectMap, null, ShowType.Modal);
                } else {
                    this.getView().showMessage(resultMap.get("message").toString());
                }
                break;
            case "tbldisable":
                // tbldisable acts right away on every selected row, with no confirmation or
                // uniqueness check. The link-man update runs only when disableSrmUser reports
                // success, using the partners read before it.
                Object[] primaryKeyValues = getSelectedRows().getPrimaryKeyValues();
                DynamicObjectCollection bizpartners = QueryServiceHelper.query("pur_supuser", "bizpartner", new QFilter[]{new QFilter("id", "in", primaryKeyValues)});
                if (handleResult(SupplierUserUtil.disableSrmUser(primaryKeyValues))) {
                    handleResult(SupplierUserUtil.updateSrmSupplierRegLinkmanAndPhone(primaryKeyValues, bizpartners));
                }
                break;
            default:
                break;
        }
        if (param != null) {
            this.getView().showForm(param);
        }
    }

    /**
     * Left empty, so no toolbar click is cancelled before itemClick.
     */
    public void beforeItemClick(BeforeItemClickEvent evt) {
    }

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        String operateKey = ((AbstractOperate) args.getSource()).getOperateKey();
        if (StringUtils.equals(operateKey, "deleteuser")) {
            Map<String, String> variables = ((AbstractOperate) args.getSource()).getOption().getVariables();
            // The second pass, started from confirmCallBack with conformResult set, returns here
            // and lets the operation run.
            if (variables.containsKey("conformResult")) {
                return;
            }
            Map<String, Object> resultMap = BillFormUtil.verifyUniqueColl(getSelectedRows().getPrimaryKeyValues());
            if ("true".equals(resultMap.get("succed"))) {
                this.getView().showConfirm(ResManager.loadKDString("删除当前记录后，将无法恢复，确认要删除当前记录吗？",
                    "PbdSupplierUserList_1", "bd-pbd-formplugin", new Object[0]), MessageBoxOptions.YesNo, new ConfirmCallBackListener("deleteuser", this));
            } else {
                this.getView().showMessage(resultMap.get("message").toString());
            }
            // The first pass is always cancelled, whether the confirm or the uniqueness message is
            // shown, so nothing is deleted until the user answers Yes.
            args.setCancel(true);
        }
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
        super.afterDoOperation(afterDoOperationEventArgs);
        String opkey = ((AbstractOperate) afterDoOperationEventArgs.getSource()).getOperateKey();
        if (StringUtils.equals(opkey, "deleteuser")) {
            // The rows still selected when the operation completes are the ones processed, and
            // their business partners are read before the chain changes them.
            Object[] primaryKeyValues = getSelectedRows().getPrimaryKeyValues();
            DynamicObjectCollection bizpartners = QueryServiceHelper.query("pur_supuser", "bizpartner", new QFilter[]{new QFilter("id", "in", primaryKeyValues)});
            // As the && chain short-circuits, a failed step skips every step after it.
            if (handleResult(SupplierUserUtil.deleteSupPerson(primaryKeyValues))
                    && handleResult(SupplierUserUtil.clearUserPermission(primaryKeyValues))
                    && handleResult(SupplierUserUtil.deleteUserOrEnableUser(primaryKeyValues))
                    && handleResult(SupplierUserUtil.disableSrmUser(primaryKeyValues))) {
                handleResult(SupplierUserUtil.updateSrmSupplierRegLinkmanAndPhone(primaryKeyValues, bizpartners));
            }
        }
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        super.confirmCallBack(messageBoxClosedEvent);
        String callBackId = messageBoxClosedEvent.getCallBackId();
        if (callBackId.equals("deleteuser") && messageBoxClosedEvent.getResult().compareTo(MessageBoxResult.Yes) == 0) {
            OperateOption option = OperateOption.create();
            // beforeDoOperation checks only that the key exists, so the value 1 is not read.
            option.setVariableValue("conformResult", "1");
            this.getView().invokeOperation("deleteuser", option);
        }
    }

    /**
     * Shows a step's message when present: a 5000 ms success notification plus a list refresh, or
     * a 10000 ms tip on failure. Returns the step's success flag for the caller's chain.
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
        // Rows are filtered only by usertype, with no business-partner restriction.
        qFilters.add(new QFilter("usertype", "match", "3"));
    }

    @Override
    public void initializeTree(EventObject e) {
        super.initializeTree(e);
    }

    @Override
    public void setCustomerParam() {
        super.setCustomerParam();
        // These filters go on the tree model, so they narrow the tree's nodes rather than the user
        // rows.
        List<QFilter> treeFilters = this.getTreeModel().getTreeFilter();
        treeFilters.add(new QFilter("bizpartner.partnerrole", "match", "1"));
        treeFilters.add(new QFilter("enable", "=", "1"));
        treeFilters.add(new QFilter("status", "=", "C"));
    }
}
