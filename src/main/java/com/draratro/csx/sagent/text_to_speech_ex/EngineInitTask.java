package com.draratro.csx.sagent.text_to_speech_ex;

import android.os.Handler;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Loads one engine on its own thread and reports the outcome to the listener through the main
 * looper.
 */
final class EngineInitTask implements Runnable {
    final TextToSpeechExController controller;
    final EngineKind engineType;
    final Locale locale;

    EngineInitTask(TextToSpeechExController controller, EngineKind engineType, Locale locale) {
        this.controller = controller;
        this.engineType = engineType;
        this.locale = locale;
    }

    /**
     * Clears the controller's loader if it is still this task's, so a cancelled task does not
     * drop the loader of the task that replaced it.
     */
    private void clearLoader(final EngineLoader loader) {
        synchronized (controller) {
            if (controller.engineLoader == loader) {
                controller.engineLoader = null;
            }
        }
    }

    @Override
    public final void run() {
        final EngineLoader loader = new EngineLoader(controller.mContext, this.engineType, this.locale);
        synchronized (controller) {
            // Published under the lock so initialize and speak see the pending loader and
            // initialize can cancel it.
            controller.engineLoader = loader;
        }

        try {
            // wait for the engine to load; this task's own loader, as initialize may replace the
            // field meanwhile
            final TextToSpeechEngine loaded = loader.awaitEngine(TimeUnit.SECONDS);

            synchronized (controller) {
                // Reads and clears the loader in one locked step. speak and speakById stop
                // throwing EngineBusyException once it is cleared.
                EngineLoader holder = controller.engineLoader == loader ? loader : null;
                clearLoader(loader);

                if (holder != null) {
                    if (holder.initSuccess) {
                        // Availability comes from speakDone, so a successful init may still report
                        // false.
                        controller.engine = loaded;
                        controller.notifyAvailable(holder.speakDone);
                    } else {
                        // an engine that failed to start is not kept, so a retry loads a new one
                        loaded.shutdown();
                        if (!controller.switching) {
                            new Handler(controller.mContext.getMainLooper()).post(new FinishedNotifier(controller));
                        }
                    }
                } else {
                    // the loader was cancelled while loading; its engine must not replace a newer one
                    loaded.shutdown();
                    if (!controller.switching) {
                        new Handler(controller.mContext.getMainLooper()).post(new FinishedNotifier(controller));
                    }
                }
            }
        } catch (InterruptedException e) {
            clearLoader(loader);

            if (!controller.switching) {
                // An interrupted wait reports onStarted rather than onFinished.
                new Handler(controller.mContext.getMainLooper()).post(new StartedNotifier(controller));
            }
        } catch (TimeoutException e) {
            clearLoader(loader);

            if (!controller.switching) {
                new Handler(controller.mContext.getMainLooper()).post(new FinishedNotifier(controller));
            }
        } catch (EngineCreationException e) {
            clearLoader(loader);

            if (!controller.switching) {
                new Handler(controller.mContext.getMainLooper()).post(new FinishedNotifier(controller));
            }
        } catch (EngineStateException e) {
            clearLoader(loader);

            if (!controller.switching) {
                new Handler(controller.mContext.getMainLooper()).post(new FinishedNotifier(controller));
            }
        } catch (EngineException e) {
            clearLoader(loader);

            if (!controller.switching) {
                new Handler(controller.mContext.getMainLooper()).post(new FinishedNotifier(controller));
            }
        }
    }
}
