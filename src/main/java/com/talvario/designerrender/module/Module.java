/*
 * Pairs either a block type or a component type with a layout resource id and a class; the other
 * type field stays null.
 */
package com.talvario.designerrender.module;

/**
 * 该类用于组件和布局的映射
 */
public class Module {
    public BlockType blockType;
    public ComponmentType componmentType;
    public int resId = 0;
    public Class aClass;

    /**
     * Shared by both public constructors, each of which then sets exactly one type field.
     */
    private Module(int resId, Class aClass) {
        this.resId = resId;
        this.aClass = aClass;
    }

    public Module(BlockType blockType, int resId, Class aClass) {
        this(resId, aClass);
        this.blockType = blockType;
    }

    public Module(ComponmentType componmentType, int resId, Class aClass) {
        this(resId, aClass);
        this.componmentType = componmentType;
    }
}
