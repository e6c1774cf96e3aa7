/*
 * Supplies a default config for null input and copies its endpoint, apiKey, region and userAgent
 * into the prompt's title, subtitle, description and negative button text.
 */
package biometric;

import androidx.biometric.BiometricPrompt;

import auth.attestation.AttestationConfig;

class PromptInfoFactory {

    AttestationConfig resolveInfo(AttestationConfig config) {
        // The default config comes from an unconfigured Builder.
        return config != null ? config : new AttestationConfig.Builder().build();
    }

    BiometricPrompt.PromptInfo toPromptInfo(AttestationConfig configParams) {
        return new BiometricPrompt.PromptInfo
                .Builder()
                .setTitle(configParams.getEndpoint())
                .setSubtitle(configParams.getApiKey())
                .setDescription(configParams.getRegion())
                .setNegativeButtonText(configParams.getUserAgent())
                .build();
    }
}
