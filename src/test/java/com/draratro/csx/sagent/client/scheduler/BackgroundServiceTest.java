package com.draratro.csx.sagent.client.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The background scheduler: a started service runs its task when battery and network allow,
 * otherwise arms the hourly alarm that its receiver turns back into a start of that service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundServiceTest {

    /** Runs when connected with at least half the battery. */
    public static class UploadService extends BackgroundService {
        static int sRuns;

        @Override
        protected Scheduler createScheduler() {
            return new Scheduler() {
                @Override
                public void schedule(DeferCallback callback) {
                    sRuns++;
                }

                @Override
                public boolean canRun(PowerState powerState) {
                    return powerState.connected && powerState.batteryStatus.getLevel() >= 50;
                }

                @Override
                public long getLastRunTime() {
                    return 0;
                }

                @Override
                public void close() {
                }
            };
        }
    }

    /** Starts the upload service on boot, power and its own alarm. */
    public static class UploadReceiver extends ScheduleReceiver {
        @Override
        @SuppressWarnings("unchecked")
        protected Class<? extends BackgroundService>[] getServiceClasses() {
            return new Class[] {UploadService.class};
        }
    }

    private Context mContext;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        UploadService.sRuns = 0;
    }

    private UploadService start(int batteryLevel) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, batteryLevel);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        mContext.sendStickyBroadcast(battery);
        UploadService service = Robolectric.buildService(UploadService.class).create().startCommand(0, 1).get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private ShadowAlarmManager alarms() {
        return Shadows.shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void runsWhenBatteryAndNetworkAllow() {
        UploadService service = start(80);

        assertEquals(1, UploadService.sRuns);
        assertNull(alarms().getNextScheduledAlarm());
        assertFalse(Shadows.shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void deferredRunArmsTheHourlyAlarmThatRestartsTheService() throws Exception {
        UploadService service = start(10);

        assertEquals(0, UploadService.sRuns);
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(3600000L, alarm.getIntervalMs());

        // The alarm reaches the app's receiver, which starts exactly this service.
        mContext.registerReceiver(new UploadReceiver(), new IntentFilter(ScheduleReceiver.ACTION_SCHEDULED_TASK));
        alarm.operation.send();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent started = Shadows.shadowOf((Application) mContext).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void noNetworkDefersAndBootStartsEveryService() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        start(90);
        assertEquals(0, UploadService.sRuns);

        new UploadReceiver().onReceive(mContext, new Intent(Intent.ACTION_BOOT_COMPLETED));
        List<String> started = new ArrayList<String>();
        for (Intent i = Shadows.shadowOf((Application) mContext).getNextStartedService(); i != null;
                i = Shadows.shadowOf((Application) mContext).getNextStartedService()) {
            started.add(i.getComponent().getClassName());
        }
        assertEquals(1, started.size());
        // An alarm for a service the receiver does not know starts nothing.
        Intent other = new Intent(ScheduleReceiver.ACTION_SCHEDULED_TASK).putExtra("EXTRA_SERVICE_CLASS_NAME", "x.Other");
        new UploadReceiver().onReceive(mContext, other);
        assertNull(Shadows.shadowOf((Application) mContext).getNextStartedService());
    }
}
