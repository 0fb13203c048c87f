/*
 * Checks the purchaser-side user list against the seeded rows: its list and tree filters, the
 * forms opened by the authorisation buttons, disabling with linkman handover, and the confirmed
 * delete with one failure case. The expected delete results match the SupplierUserUtil steps
 * applied to user 2. The failure case expects no later step to run once the first one fails.
 */
package kd.bd.pbd.plugin.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.ShowType;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.ListView;

public class PbdSupplierUserListTest {

    private final PbdSupplierUserList plugin = new PbdSupplierUserList();
    private final ListView view = new ListView(plugin);

    @Before
    public void setUp() {
        SupplierData.seed(1L);
    }

    @Test
    public void filterListsSupplierUsersAndTreeGetsItsFilters() {
        SetFilterEvent event = new SetFilterEvent(view);
        plugin.setFilter(event);
        // Supplier users of every partner are expected, but not user 5, whose usertype is ",1,".
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L, 3L, 9L)), SupplierData.ids("pur_supuser", event.getQFilters()));
        plugin.setCustomerParam();
        // setCustomerParam is expected to leave three tree filters.
        assertEquals(3, view.getTreeModel().getTreeFilter().size());
    }

    @Test
    public void authorisationButtonsOpenTheirFormsForOneRow() {
        view.getBillList().setSelectedRows(2L);
        view.click("tblimpowerdirect");
        view.click("tblimpowerrole");
        view.click("tblcopyperm");
        assertEquals(3, view.forms.size());
        FormShowParameter direct = view.forms.get(0);
        assertEquals("scp_supuserperm", direct.getFormId());
        assertEquals(ShowType.MainNewTabPage, direct.getShowType());
        // For this purchaser list, appNum is "SCP" and openFrom is "PUR", and paramUserId carries
        // the selected key 2 as a Long.
        assertEquals("SCP", direct.getCustomParams().get("FormShowParam_appNum"));
        assertEquals("PUR", direct.getCustomParams().get("openFrom"));
        assertEquals(2L, direct.getCustomParams().get("paramUserId"));
        assertEquals("scp_perm_user_assignrole", view.forms.get(1).getFormId());
        assertEquals("supplieruser_copyperm", view.forms.get(2).getFormId());
        assertEquals(ShowType.Modal, view.forms.get(2).getShowType());
        assertEquals("pbd", view.forms.get(2).getCustomParams().get("FormShowParam_appNum"));

        // With two rows selected, one message is added and no form is opened, so the form count
        // stays at 3.
        view.getBillList().setSelectedRows(2L, 3L);
        view.click("tblimpowerdirect");
        assertEquals(1, view.messages.size());
        assertEquals(3, view.forms.size());
    }

    @Test
    public void disableMovesLinkmanToAnotherAdminOrClearsIt() {
        // User 2 is the linkman on partner 100's registration, and user 9 is partner 200's only
        // admin.
        view.getBillList().setSelectedRows(2L, 9L);
        view.click("tbldisable");
        assertEquals("0", SupplierData.row("pur_supuser", 2L).get("enable"));
        assertEquals("0", SupplierData.row("pur_supuser", 9L).get("enable"));
        // Registration 50 moves to admin 1 with phone "p1". Registration 51 has no other enabled
        // admin, so it is cleared to linkman 0 and an empty phone.
        assertEquals(1L, SupplierData.row("srm_supplierreg", 50L).get("linkman"));
        assertEquals("p1", SupplierData.row("srm_supplierreg", 50L).get("phone"));
        assertEquals(0L, SupplierData.row("srm_supplierreg", 51L).get("linkman"));
        assertEquals("", SupplierData.row("srm_supplierreg", 51L).get("phone"));
    }

    @Test
    public void deleteUserAsksFirstThenDeletesOnYes() {
        view.getBillList().setSelectedRows(2L);
        // Only the confirmation is shown; the row stays until Yes.
        view.invokeOperation("deleteuser");
        assertNotNull(view.confirm);
        assertNotNull(SupplierData.row("pur_supuser", 2L));

        view.answer(MessageBoxResult.Yes);
        assertNull(SupplierData.row("pur_supuser", 2L));
        assertNull(SupplierData.row("perm_userrole", 70L));
        DynamicObject account = SupplierData.row("bos_user", 2L);
        // Account 2 had a type other than 3, so it keeps type 1 and is enabled, though it was
        // seeded disabled.
        assertEquals(",1,", account.get("usertype"));
        assertEquals("1", account.get("enable"));
        assertEquals(1L, SupplierData.row("srm_supplierreg", 50L).get("linkman"));
        assertEquals(1, view.successes.size());
        // After success the view is expected to receive a refresh operation.
        assertTrue(view.operations.contains("refresh"));
    }

    @Test
    public void deleteStopsAtTheFirstFailedStep() {
        // User 7 has no supplier user row but owns role row 71. The single tip and the kept role
        // row show that the delete stops before permissions are cleared.
        view.getBillList().setSelectedRows(7L);
        view.invokeOperation("deleteuser");
        view.answer(MessageBoxResult.Yes);
        assertEquals(1, view.tips.size());
        assertNotNull(SupplierData.row("perm_userrole", 71L));
        assertTrue(view.successes.isEmpty());
    }
}
