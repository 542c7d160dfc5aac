/*
 * Holds a key, a display label and a value, and decides equality by the key alone.
 */
package com.video.light.best.callflash.bean;

public class KeyValueItem {
    String key;
    String label;
    String value;

    public String getLabel() {
        return label;
    }

    /**
     * 设置主键
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 设置值
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 主键判断相等
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so an instance of a subclass never equals a KeyValueItem.
        // Label and value are ignored, so two items with key "a" are equal whatever their values.
        if (null == obj || KeyValueItem.class != obj.getClass()) {
            return false;
        }
        return this.key.equals(((KeyValueItem) obj).key);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }
}
