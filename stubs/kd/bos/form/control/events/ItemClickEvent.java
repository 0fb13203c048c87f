// Stand-in for the host platform.
package kd.bos.form.control.events;

import java.util.EventObject;

/**
 * 工具栏按钮点击事件
 */
public class ItemClickEvent extends EventObject {

    private final String itemKey;

    public ItemClickEvent(Object source, String itemKey) {
        super(source);
        this.itemKey = itemKey;
    }

    public String getItemKey() {
        return itemKey;
    }
}
