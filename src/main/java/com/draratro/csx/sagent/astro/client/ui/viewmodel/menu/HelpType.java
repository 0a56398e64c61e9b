/*
 * Kinds of help menu; SessionRequest fills items only for DEFAULT and TUTORIAL.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel.menu;

/**
 * ヘルプメニューのタイプ
 */
public enum HelpType {
    DEFAULT, TIMELINE, TUTORIAL

}
