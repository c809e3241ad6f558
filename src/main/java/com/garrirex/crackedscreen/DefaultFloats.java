/*
 * Float defaults map for PreferencesWrapper; it declares no entries of its own.
 */
package com.garrirex.crackedscreen;

import java.util.HashMap;

final class DefaultFloats extends HashMap {
}
