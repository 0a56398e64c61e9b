package com.draratro.csx.sagent.recipe.common.api.impl;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.common.api.PermissionType;

/**
 * Permission keys and their {@link PermissionType} values for common dialogs.
 */
public class CommonDialogSettings implements Transportable {
    /**
     * 電話をかけるPermission
     */
    public static final String PERMISSION_CALL_PHONE = "permission_call_phone";

    /**
     * カレンダーの読み取りPermission
     */
    public static final String PERMISSION_READ_CALENDAR = "permission_read_calendar";

    /**
     * 通話履歴の読み取りPermission
     */
    public static final String PERMISSION_READ_CALL_LOG = "permission_read_call_log";

    /**
     * 電話帳の読み取りPermission
     */
    public static final String PERMISSION_READ_CONTACTS = "permission_read_contacts";

    /**
     * 外部ストレージの読み取りPermission
     */
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "permission_read_external_storage";

    /**
     * 携帯電話の状態を読み取りPermission
     */
    public static final String PERMISSION_READ_PHONE_STATE = "permission_read_phone_state";

    /**
     * SMSの読み取りPermission
     */
    public static final String PERMISSION_READ_SMS = "permission_read_sms";

    /**
     * A usage is
     * <code>CommonDialogSettings.COMMON_PERMISSION_CALL_PHONE.getType()</code>
     */
    public static final PermissionType COMMON_PERMISSION_CALL_PHONE = new PermissionTypeImpl(PERMISSION_CALL_PHONE);

    /**
     * A usage is
     * <code>CommonDialogSettings.COMMON_PERMISSION_READ_PHONE_STATE.getType()</code>
     */
    public static final PermissionType COMMON_PERMISSION_READ_PHONE_STATE = new PermissionTypeImpl(
            PERMISSION_READ_PHONE_STATE);

    /**
     * A usage is
     * <code>CommonDialogSettings.COMMON_PERMISSION_READ_CALL_LOG.getType()</code>
     */
    public static final PermissionType COMMON_PERMISSION_READ_CALL_LOG = new PermissionTypeImpl(
            PERMISSION_READ_CALL_LOG);

    /**
     * A usage is
     * <code>CommonDialogSettings.COMMON_PERMISSION_READ_CONTACTS.getType()</code>
     */
    public static final PermissionType COMMON_PERMISSION_READ_CONTACTS = new PermissionTypeImpl(
            PERMISSION_READ_CONTACTS);

    /**
     * A usage is
     * <code>CommonDialogSettings.COMMON_PERMISSION_READ_SMS.getType()</code>
     */
    public static final PermissionType COMMON_PERMISSION_READ_SMS = new PermissionTypeImpl(PERMISSION_READ_SMS);

    /**
     * A usage is
     * <code>CommonDialogSettings.COMMON_PERMISSION_READ_EXTERNAL_STORAGE.getType()</code>
     */
    public static final PermissionType COMMON_PERMISSION_READ_EXTERNAL_STORAGE = new PermissionTypeImpl(
            PERMISSION_READ_EXTERNAL_STORAGE);

    /**
     * A usage is
     * <code>CommonDialogSettings.COMMON_PERMISSION_READ_CALENDAR.getType()</code>
     */
    public static final PermissionType COMMON_PERMISSION_READ_CALENDAR = new PermissionTypeImpl(
            PERMISSION_READ_CALENDAR);
}
