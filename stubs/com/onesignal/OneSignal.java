package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK. Push notifications are a service that is not rebuilt here:
 * initialising it does nothing.
 */
public final class OneSignal {
    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public void init() {
        }
    }
}
