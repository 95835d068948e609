package com.veltavo.fusionr.kids.prototype.profile.edit;

import android.support.annotation.Nullable;

public class AgeConverter {
    private final String[] ages;

    public AgeConverter(String[] ages) {
        this.ages = ages;
    }

    /**
     * Returns 0 both for null and for an unknown label, so both map to the first entry.
     */
    public int indexOfAge(@Nullable String age) {
        if (age != null) {
            for (int i = 0; i < ages.length; ++i) {
                if (ages[i].equals(age)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Null gives 0. Values at or above the length give the last index, so 7 with five entries
     * gives 4.
     */
    public int clampIndex(@Nullable Integer age) {
        if (age == null) {
            return 0;
        } else {
            return age < ages.length ? age : ages.length - 1;
        }
    }
}
