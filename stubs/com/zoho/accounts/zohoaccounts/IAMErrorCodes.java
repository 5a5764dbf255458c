// Stand-in for the sign-in SDK's error codes (com.zoho.accounts.zohoaccounts, not served):
// the codes the app compares against, each with a short description.
package com.zoho.accounts.zohoaccounts;

public enum IAMErrorCodes {
    OK("ok"),
    general_error("general error"),
    NETWORK_ERROR("no network"),
    no_user("no signed-in user"),
    unconfirmed_user("user not confirmed"),
    limit_reached("limit reached"),
    invalid_mobile_code("invalid mobile code"),
    inactive_refreshtoken("inactive refresh token"),
    refresh_token_limit_reached("refresh token limit reached"),
    scope_already_enhanced("scope already enhanced"),
    user_cancelled("user cancelled");

    private final String description;

    IAMErrorCodes(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
