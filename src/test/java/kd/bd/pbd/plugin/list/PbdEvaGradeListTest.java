/*
 * Drives PbdEvaGradeList through a ListView and checks when tblnew goes ahead, when tree filters
 * appear and which toolbar buttons are hidden.
 */
package kd.bd.pbd.plugin.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import kd.bos.form.control.events.RefreshNodeEvent;
import kd.bos.list.ListView;

public class PbdEvaGradeListTest {

    private final PbdEvaGradeList plugin = new PbdEvaGradeList();
    private final ListView view = new ListView(plugin);

    @Test
    public void newIsCancelledOnRootOrNoNode() {
        assertFalse(view.click("tblnew"));
        view.getTreeModel().setCurrentNodeId("root");
        assertFalse(view.click("tblnew"));
        // Each cancelled click adds one tip; the allowed click on g1 adds none.
        assertEquals(2, view.tips.size());
        view.getTreeModel().setCurrentNodeId("g1");
        assertTrue(view.click("tblnew"));
        assertEquals(2, view.tips.size());
    }

    @Test
    public void treeFilterNeedsGroupPropAndToolbarIsHidden() {
        plugin.initializeTree(null);
        // Without a group property, initializeTree adds no tree filter.
        assertTrue(view.getTreeModel().getTreeFilter().isEmpty());
        view.getTreeModel().setGroupProp("group");
        plugin.initializeTree(null);
        plugin.refreshNode(new RefreshNodeEvent(view));
        // Two filters in total are expected once the group is set and both initializeTree and
        // refreshNode have run.
        assertEquals(2, view.getTreeModel().getTreeFilter().size());
        plugin.initTreeToolbar(null);
        assertEquals(new HashSet<>(Arrays.asList("btnnew", "btnedit", "btndel")), view.hidden);
    }
}
