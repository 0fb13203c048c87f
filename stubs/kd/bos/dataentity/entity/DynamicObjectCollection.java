// Stand-in for the host platform: a plain in-memory replacement that lets the plug-ins run here.
package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * 动态实体数据集合
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
