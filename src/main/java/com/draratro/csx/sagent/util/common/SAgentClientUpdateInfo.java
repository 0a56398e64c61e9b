package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Mutable holder: all three fields can be changed after construction through the setters.
 */
public class SAgentClientUpdateInfo extends ServiceInfo {

    /** client compatibility */
    private ClientCompatibility mCompatibility;

    /** client update uri. */
    private String mClientUpdateUri;

    /** package name for target client. */
    private String mPackageName;

    /**
     * Compatibility starts as UNKNOWN. The uri and package name stay null until set.
     */
    public SAgentClientUpdateInfo() {
        mCompatibility = ClientCompatibility.UNKNOWN;
    }

    /**
     * Get client update uri.
     * @return client update uri
     */
    public String getClientUpdateUri() {
        return mClientUpdateUri;
    }

    /**
     * Get compatibility.
     * @return client compatibility
     */
    public ClientCompatibility getCompatibility() {
        return mCompatibility;
    }

    /**
     * Get package name.
     * @return package name for target client
     */
    public String getPackageName() {
        return mPackageName;
    }

    /**
     * Set the client packaging uri.
     * @param clientUpdateUri client update uri
     */
    public void setClientUpdateUri(String clientUpdateUri) {
        mClientUpdateUri = clientUpdateUri;
    }

    /**
     * Set the compatibility.
     * @param compatibility client compatibility
     */
    public void setCompatibility(ClientCompatibility compatibility) {
        this.mCompatibility = compatibility;
    }

    /**
     * Set the target package name.
     * @param packageName package name for target client
     */
    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("{");
        // name() needs a non-null compatibility, so after setCompatibility(null) this throws
        // NullPointerException.
        builder.append("mCompatibility:").append(mCompatibility.name());
        builder.append(",mClientUpdateUri:").append(mClientUpdateUri);
        builder.append(",mPackageName:").append(mPackageName);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Client compatibility.
     */
    public enum ClientCompatibility implements Transportable {
        UNKNOWN(0),
        LATEST_VERSION(1),
        NEW_VERSION_AVAILABLE(2),
        REQUIRE_UPDATE(3);

        private final int mId;

        ClientCompatibility(final int id) {
            this.mId = id;
        }

        /**
         * Unknown ids fall back to UNKNOWN, so convertType(8) returns the same as convertType(0).
         * Ids 1 to 3 map to the later constants in order.
         */
        public static ClientCompatibility convertType(final int id) {
            ClientCompatibility returnValue = UNKNOWN;

            ClientCompatibility[] typeArray = ClientCompatibility.values();
            for (ClientCompatibility type : typeArray) {
                if (type.getId() == id) {
                    returnValue = type;
                    break;
                }
            }
            return returnValue;
        }

        public final int getId() {
            return mId;
        }
    }
}
