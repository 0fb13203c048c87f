/*
 * Runs the three list plugins against seeded rows as a host would and prints what each one lets
 * through. main seeds the four entities and logs in as user 1. It then drives the grade list, the
 * purchaser-side supplier user list and the supplier-side one in turn, each through a ListView:
 * clicking buttons, answering confirmations and reading the tips, messages, forms and operations
 * the view records. All steps share the rows of ENTITIES and the one login in RequestContext, so
 * later steps see the deletions made by earlier ones, and printRows shows the rows after each
 * delete.
 */
package kd.bd.pbd.example;

import kd.bd.pbd.plugin.list.PbdEvaGradeList;
import kd.bd.pbd.plugin.list.PbdScpSupplierUserList;
import kd.bd.pbd.plugin.list.PbdSupplierUserList;
import kd.bos.bill.BillOperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.ListView;
import kd.bos.list.events.BeforeShowBillFormEvent;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 示例：扮演宿主，打开三个列表插件并模拟用户操作
 */
public final class HostExample {

    /**
     * Entities that seedRows empties and refills and that printRows dumps, in this order.
     */
    private static final String[] ENTITIES = {"pur_supuser", "bos_user", "perm_userrole", "srm_supplierreg"};

    public static void main(String[] args) {
        seedRows();
        // In the seed, user 1 is the admin (isadmin "1") of partner 100; the supplier-side checks
        // below read this login.
        RequestContext.get().setCurrUserId(1L);
        System.out.println("login: supplier admin 1 of partner 100");

        PbdEvaGradeList gradeList = new PbdEvaGradeList();
        ListView grades = new ListView(gradeList);
        // The grade test finds the tree filter empty unless a group property is set, so the
        // property is set before the tree is initialised.
        grades.getTreeModel().setGroupProp("group");
        // The grade test expects initTreeToolbar to hide btnnew, btnedit and btndel.
        gradeList.initTreeToolbar(null);
        gradeList.initializeTree(null);
        System.out.println("[grades] hidden " + grades.hidden + ", tree filters " + grades.getTreeModel().getTreeFilter().size());
        grades.getTreeModel().setCurrentNodeId("root");
        // The grade test expects tblnew to be cancelled with a tip while the root or no node is
        // current, and allowed on a group node such as g1.
        System.out.println("[grades] tblnew on root goes ahead: " + grades.click("tblnew") + ", tips " + grades.tips);
        grades.getTreeModel().setCurrentNodeId("g1");
        System.out.println("[grades] tblnew on node g1 goes ahead: " + grades.click("tblnew"));

        PbdSupplierUserList purList = new PbdSupplierUserList();
        ListView pur = new ListView(purList);
        // The purchaser test expects this filter to yield users 1, 2, 3 and 9 from both partners;
        // user 5, whose usertype is ",1,", is not among them.
        System.out.println("[purchaser] listed users " + listed(purList, pur));
        // The authorisation buttons need exactly one selected row; with two rows the test expects
        // a message and no form.
        pur.getBillList().setSelectedRows(2L);
        pur.click("tblimpowerdirect");
        for (FormShowParameter form : pur.forms) {
            System.out.println("  form " + form.getFormId() + " " + form.getShowType() + " " + form.getCustomParams());
        }
        // invokeOperation only asks for confirmation, and nothing is deleted before the answer.
        // After Yes the test expects supplier user 2 and role row 70 gone, account 2 kept as
        // usertype ",1," and enabled, and registration 50's linkman moved to admin 1.
        pur.invokeOperation("deleteuser");
        System.out.println("[purchaser] deleteuser asks: " + pur.confirm);
        pur.answer(MessageBoxResult.Yes);
        System.out.println("[purchaser] after Yes: " + pur.successes + ", operations " + pur.operations);
        printRows();

        PbdScpSupplierUserList scpList = new PbdScpSupplierUserList();
        ListView scp = new ListView(scpList);
        // Expected to yield only users 1, 2 and 3 of the login's partner 100.
        System.out.println("[supplier admin] listed users " + listed(scpList, scp));
        // User 9 belongs to partner 200, and login 1 is not its admin, so the test expects this
        // edit to be cancelled with a message.
        BeforeShowBillFormEvent edit = new BeforeShowBillFormEvent(scp, BillOperationStatus.EDIT, 9L);
        scpList.beforeShowBill(edit);
        System.out.println("[supplier admin] edit user 9 of partner 200 cancelled: " + edit.isCancel() + " " + scp.messages);
        System.out.println("[supplier admin] tblcopyperm, no row: goes ahead " + scp.click("tblcopyperm") + " "
                + scp.messages.get(scp.messages.size() - 1));
        scp.getBillList().setSelectedRows(3L);
        // After Yes the test expects supplier user 3 and account 3 both gone; the account goes
        // because ",3," is its only user type.
        scp.click("deleteuser");
        System.out.println("[supplier admin] deleteuser asks: " + scp.confirm);
        scp.answer(MessageBoxResult.Yes);
        System.out.println("[supplier admin] after Yes: " + scp.successes);
        printRows();
    }

    /**
     * 商务伙伴 100 的用户 1（管理员）、2、3，伙伴 200 的管理员 9，非供应商用户 5
     */
    public static void seedRows() {
        // Each call first runs a delete with an empty filter array on every entity and only then
        // inserts, so repeated calls, such as the one before each test, start from the same rows.
        for (String entity : ENTITIES) {
            DeleteServiceHelper.delete(entity, new QFilter[0]);
        }
        // Partner 100 has admin 1, users 2 and 3, and user 5, whose usertype lacks 3; partner 200
        // has only admin 9.
        supUser(1L, 100L, ",3,", "1");
        supUser(2L, 100L, ",1,3,", "0");
        supUser(3L, 100L, ",3,", "0");
        supUser(9L, 200L, ",3,", "1");
        supUser(5L, 100L, ",1,", "0");
        // Accounts exist only for users 2 and 3. Account 2 has types 1 and 3 and is disabled;
        // account 3 has type 3 only.
        put("bos_user", "id", 2L, "usertype", ",1,3,", "enable", "0");
        put("bos_user", "id", 3L, "usertype", ",3,", "enable", "1");
        // Role row 71 belongs to user 7, who has no supplier user row; the failed-delete test
        // relies on this.
        put("perm_userrole", "id", 70L, "user", 2L, "role", "r1");
        put("perm_userrole", "id", 71L, "user", 7L, "role", "r1");
        // Registration 50 names user 2 as linkman, and registration 51 names admin 9.
        put("srm_supplierreg", "id", 50L, "bizpartner", 100L, "linkman", 2L, "phone", "p2");
        put("srm_supplierreg", "id", 51L, "bizpartner", 200L, "linkman", 9L, "phone", "p9");
    }

    /**
     * Every supplier user gets name "u"+id and phone "p"+id and is enabled, so user 1's phone is
     * "p1".
     */
    private static void supUser(long id, long bizpartner, String usertype, String isadmin) {
        put("pur_supuser", "id", id, "name", "u" + id, "phone", "p" + id, "bizpartner", bizpartner,
                "usertype", usertype, "isadmin", isadmin, "enable", "1");
    }

    /**
     * Takes alternating field names and values. An odd count throws ArrayIndexOutOfBoundsException
     * and a name that is not a String throws ClassCastException. Each call saves one row.
     */
    private static void put(String entity, Object... fieldValues) {
        DynamicObject row = new DynamicObject(entity);
        for (int i = 0; i < fieldValues.length; i += 2) {
            row.set((String) fieldValues[i], fieldValues[i + 1]);
        }
        SaveServiceHelper.save(new DynamicObject[]{row});
    }

    /**
     * Lets the plugin add its filters to a fresh SetFilterEvent, then queries pur_supuser with
     * exactly those filters and returns the names, such as u1, in the query's order.
     */
    private static Object listed(AbstractListPlugin plugin, ListView view) {
        SetFilterEvent event = new SetFilterEvent(view);
        plugin.setFilter(event);
        return QueryServiceHelper.query("pur_supuser", "id,name", event.getQFilters().toArray(new QFilter[0]))
                .stream().map(row -> row.getString("name")).collect(java.util.stream.Collectors.toList());
    }

    private static void printRows() {
        for (String entity : ENTITIES) {
            QueryServiceHelper.rows(entity).forEach(row -> System.out.println("  " + entity + " " + row.getValues()));
        }
    }
}
