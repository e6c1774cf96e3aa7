package biometric;

import auth.attestation.AttestationConfig;

class PromptInfoFactory {

    AttestationConfig resolveInfo(AttestationConfig config) {
        // A null config falls back to builder defaults, so callers may pass null.
        return config != null ? config : new AttestationConfig.Builder().build();
    }

    m.f_2.d_2 toPromptInfo(AttestationConfig configParams) {
        return new m.f_2.d_2
                .a_2()
                .f(configParams.getEndpoint())
                .e(configParams.getApiKey())
                .c(configParams.getRegion())
                .d(configParams.getUserAgent())
                .a();
    }
}
