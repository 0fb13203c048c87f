/*
 * Checks the supplier-side user list against the seeded rows with login user 1, admin of partner
 * 100. It covers which bills open, which toolbar keys are blocked and for whom, which forms the
 * authorisation buttons open, the confirmed delete, and the list filter. JUnit builds a new plugin
 * and view for each test method, while setUp reseeds the shared rows and the login.
 */
package kd.bd.pbd.plugin.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

import kd.bos.bill.BillOperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.ShowType;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.ListView;
import kd.bos.list.events.BeforeShowBillFormEvent;

public class PbdScpSupplierUserListTest {

    private final PbdScpSupplierUserList plugin = new PbdScpSupplierUserList();
    private final ListView view = new ListView(plugin);

    @Before
    public void setUp() {
        SupplierData.seed(1L);
    }

    /**
     * True when beforeShowBill leaves the event uncancelled.
     */
    private boolean showBill(BillOperationStatus status, Object pkId) {
        BeforeShowBillFormEvent event = new BeforeShowBillFormEvent(view, status, pkId);
        plugin.beforeShowBill(event);
        return !event.isCancel();
    }

    @Test
    public void billOpensOnlyForThePartnersAdmin() {
        // User 2 is in the login admin's partner 100 and user 9 in partner 200. ADDNEW by admin 1
        // passes without adding a message; by non-admin 2 it is cancelled and adds a second
        // message.
        assertTrue(showBill(BillOperationStatus.EDIT, 2L));
        assertFalse(showBill(BillOperationStatus.EDIT, 9L));
        assertTrue(showBill(BillOperationStatus.ADDNEW, null));
        assertEquals(1, view.messages.size());
        RequestContext.get().setCurrUserId(2L);
        assertFalse(showBill(BillOperationStatus.ADDNEW, null));
        assertEquals(2, view.messages.size());
    }

    @Test
    public void toolbarGates() {
        // User 2 is not an admin, so each of the eight keys is expected to be blocked with one
        // message. tblnew for user 42, who has no supplier user row, brings the count to 9.
        RequestContext.get().setCurrUserId(2L);
        view.getBillList().setSelectedRows(3L);
        for (String key : new String[]{"tblimpowerdirect", "tblimpowerrole", "tblcopyperm", "deleteuser",
                "setstaff", "cancelstaff", "barenable", "bardisable"}) {
            assertFalse(key, view.click(key));
        }
        RequestContext.get().setCurrUserId(42L);
        assertFalse(view.click("tblnew"));
        assertEquals(9, view.messages.size());

        RequestContext.get().setCurrUserId(1L);
        // Admin 1 on its own row: deleteuser and bardisable are expected to be blocked with two
        // more messages and no confirmation shown.
        view.getBillList().setSelectedRows(1L);
        assertFalse(view.click("deleteuser"));
        assertFalse(view.click("bardisable"));
        assertEquals(11, view.messages.size());
        assertNull(view.confirm);
    }

    @Test
    public void authorisationFormsAndDeleteForAnAdmin() {
        view.getBillList().setSelectedRows(3L);
        view.click("tblimpowerdirect");
        view.click("tblcopyperm");
        // Index 0 comes from tblimpowerdirect and index 1 from tblcopyperm; the special-user flag
        // is the string "true".
        assertEquals("scp_supuserperm", view.forms.get(0).getFormId());
        assertEquals("SCP", view.forms.get(0).getCustomParams().get("openFrom"));
        assertEquals("true", view.forms.get(0).getCustomParams().get("FormShowParam_ShowForSpecialUser"));
        assertEquals("bos_copyperm", view.forms.get(1).getFormId());
        assertEquals(ShowType.Modal, view.forms.get(1).getShowType());

        // click returns true, but nothing is deleted until Yes. Then account 3 goes too, because
        // ",3," is its only type.
        assertTrue(view.click("deleteuser"));
        assertNotNull(SupplierData.row("pur_supuser", 3L));
        view.answer(MessageBoxResult.Yes);
        assertNull(SupplierData.row("pur_supuser", 3L));
        assertNull(SupplierData.row("bos_user", 3L));
        assertEquals(1, view.successes.size());
    }

    @Test
    public void filterListsTheLoginPartnersSupplierUsers() {
        SetFilterEvent event = new SetFilterEvent(view);
        plugin.setFilter(event);
        // User 5 is in partner 100 but its usertype ",1," lacks 3, and user 9 is in partner 200,
        // so neither is expected.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L, 3L)), SupplierData.ids("pur_supuser", event.getQFilters()));
    }
}
