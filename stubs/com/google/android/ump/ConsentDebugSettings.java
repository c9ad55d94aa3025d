// Stand-in for the User Messaging Platform consent SDK, which no registry here serves: only the members this app calls.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public final int debugGeography;

    ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public static class Builder {
        private int debugGeography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
