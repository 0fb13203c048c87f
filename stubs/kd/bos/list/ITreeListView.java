// Stand-in for the host platform: a plain in-memory replacement that lets the plug-ins run here.
package kd.bos.list;

/**
 * 树形列表视图
 */
public interface ITreeListView {

    TreeModel getTreeModel();
}
