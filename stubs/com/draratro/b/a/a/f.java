/* Stand-in for the glasses helper library's event listener (obfuscated name kept as the app uses it). */
package com.draratro.b.a.a;

public interface f {
    void onBatteryStatus(int level);

    void onTelephonyFunctionStatus(int function);
}
