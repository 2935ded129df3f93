/*
 * Builds a context whose resources use the "language" preference, leaving the passed context
 * itself as it was.
 */
package com.kb.android.toolkit.util;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Gives a context in the locale of the "language" preference; an empty one keeps the context.
 */
public final class ContextLocaleWrapper {

    private ContextLocaleWrapper() {
    }

    public static Context wrap(Context context) {
        final String language = PreferenceManager.getDefaultSharedPreferences(context).getString("language", "");
        if (language.isEmpty()) return context;

        final Locale locale = new Locale(language);
        // Also changes the JVM-wide default locale, which affects locale-dependent formatting
        // everywhere in the process.
        Locale.setDefault(locale);
        // Copied so the live configuration of the passed context is not changed.
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
