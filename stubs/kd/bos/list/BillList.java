// Stand-in for the host platform.
package kd.bos.list;

import kd.bos.entity.datamodel.ListSelectedRowCollection;

/**
 * 单据列表控件：选中行的主键由调用方设置
 */
public class BillList {

    private ListSelectedRowCollection selectedRows = new ListSelectedRowCollection();

    public ListSelectedRowCollection getSelectedRows() {
        return selectedRows;
    }

    public void setSelectedRows(Object... primaryKeyValues) {
        selectedRows = new ListSelectedRowCollection(primaryKeyValues);
    }
}
