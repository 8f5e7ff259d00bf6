package org.talrelix;

/**
 * The app's registrations for the terminal code (App.onCreate): the screens the console opens
 * for function keys and operations, the device log switch and the MethodShare.
 */
public final class Config {
    public static final Config INSTANCE = new Config();

    private Class<?> fnManager;
    private Class<?> operationManager;
    private boolean logEnable = true;
    private MethodShare methodShare;

    private Config() {
    }

    public void registerFnManager(Class<?> activity) {
        this.fnManager = activity;
    }

    public void registerOperationManager(Class<?> activity) {
        this.operationManager = activity;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void registerMethodShare(MethodShare methodShare) {
        this.methodShare = methodShare;
    }

    public Class<?> getFnManager() {
        return fnManager;
    }

    public Class<?> getOperationManager() {
        return operationManager;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public MethodShare getMethodShare() {
        return methodShare;
    }
}
