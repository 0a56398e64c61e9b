package com.draratro.csx.sagent.astro.client.ui.viewmodel;

/**
 * イベントの基底クラスです。
 */
public abstract class ViewEvent {

}
