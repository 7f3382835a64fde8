/*
 * The methods that return a value answer false or an empty string. A subclass that overrides none
 * of them reports no optional call as supported and no account center as shown, and gives an empty
 * uid.
 */
package com.my2.sdk;

/**
 * Base for user plugins: every IUser method does nothing here, so a plugin overrides only what
 * its channel supports.
 */
public abstract class MYUserAdapter implements IUser {

    @Override
    public boolean isSupportMethod(String methodName) {
        // Every method name gets false until a subclass overrides this.
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String token) {
    }

    @Override
    public void logout() {
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void showSdkFloatWindow() {
    }

    @Override
    public void hideSdkFloatWindow() {
    }

    @Override
    public void enterGame(UserExtraData userExtraData) {
    }

    @Override
    public void createRole(UserExtraData userExtraData) {
    }

    @Override
    public void postGiftCode(String giftCode) {
    }

    @Override
    public String get65Uid() {
        // Returns an empty string, not null, so a caller can use the result without a null check.
        return "";
    }
}
