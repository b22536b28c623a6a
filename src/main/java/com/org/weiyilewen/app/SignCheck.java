package com.org.weiyilewen.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

/**
 * Checks that the installed package is signed with the expected certificate: the SHA1 of its
 * signing certificate, as upper-case hex pairs joined by ":", must equal the given string.
 */
public class SignCheck {
    private static final String TAG = "SignCheck";
    private final Context context;
    private final String realCer;

    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /**
     * False when the fingerprints differ, or when the package has no readable signature.
     */
    public boolean check() {
        String cer = getCertificateSHA1Fingerprint();
        Log.i(TAG, "installed certificate SHA1: " + cer);
        return cer != null && realCer != null && cer.equals(realCer.trim().toUpperCase());
    }

    private String getCertificateSHA1Fingerprint() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // The signature bytes are the DER-encoded certificate, so their SHA1 is its fingerprint.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "no signature: " + e);
            return null;
        }
    }
}
