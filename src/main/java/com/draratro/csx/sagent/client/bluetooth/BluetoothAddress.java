/*
 * Parses and represents a six-octet Bluetooth address written as colon-separated hexadecimal
 * fields. parse validates the text and is the only way to create an instance. equals compares the
 * six octets, and hashCode uses the string form, which depends only on the octets, so the two
 * agree.
 */
package com.draratro.csx.sagent.client.bluetooth;

import java.text.ParseException;

/**
 * Bluetoothのアドレスを表す。
 * 
 */
public final class BluetoothAddress {

    private final int[] octets;

    private BluetoothAddress(int[] octets) {
        this.octets = octets;
    }

    public static BluetoothAddress parse(final String addr) throws ParseException {
        if (null == addr) {
            throw new ParseException(addr, -1);
        }
        // The limit of 7 keeps trailing empty fields. For example, "aa:bb:cc:dd:ee:ff:" yields
        // seven elements and is rejected, instead of having its empty last field dropped.
        final String[] element = addr.split(":", 7);
        if (6 != element.length) {
            throw new ParseException(addr, -1);
        }
        final int[] octets = new int[6];
        for (int i = 0; i < octets.length; ++i) {
            try {
                // parseInt also accepts a sign, so "-1" parses and has to be caught by the range
                // check below.
                final int octet = Integer.parseInt(element[i], 16);

                if (octet < 0 || 255 < octet) {
                    throw new ParseException(addr, i);
                }

                octets[i] = octet;
            } catch (final NumberFormatException e) {
                throw new ParseException(addr, i);
            }
        }
        return new BluetoothAddress(octets);
    }

    @Override
    public final boolean equals(final Object o) {
        boolean ret = false;
        if (!(o instanceof BluetoothAddress)) {
            ret = false;
        } else {
            final BluetoothAddress addr = BluetoothAddress.class.cast(o);
            ret =
                    this.octets[0] == addr.octets[0] && this.octets[1] == addr.octets[1] && this.octets[2] == addr.octets[2]
                            && this.octets[3] == addr.octets[3] && this.octets[4] == addr.octets[4] && this.octets[5] == addr.octets[5];
        }
        return ret;
    }

    @Override
    public final int hashCode() {
        return toString().hashCode();
    }

    @Override
    public final String toString() {
        // Octets are printed without zero padding, so 0x0A prints as "a". parse accepts that form,
        // so the output parses back to an equal address.
        return Integer.toHexString(octets[0]) + ":" + Integer.toHexString(octets[1]) + ":" + Integer.toHexString(octets[2]) + ":"
                + Integer.toHexString(octets[3]) + ":" + Integer.toHexString(octets[4]) + ":" + Integer.toHexString(octets[5]);
    }

}
