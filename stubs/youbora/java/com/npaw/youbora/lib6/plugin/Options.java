// Stand-in for NPAW Youbora (com.npaw.youbora.lib6, artifact com.nicepeopleatwork:youboralib), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.npaw.youbora.lib6.plugin;

public class Options {
    private String[] errorsToIgnore;
    private String[] fatalErrors;
    private String[] nonFatalErrors;

    public String[] getErrorsToIgnore() {
        return errorsToIgnore;
    }

    public void setErrorsToIgnore(String[] errorsToIgnore) {
        this.errorsToIgnore = errorsToIgnore;
    }

    public String[] getFatalErrors() {
        return fatalErrors;
    }

    public void setFatalErrors(String[] fatalErrors) {
        this.fatalErrors = fatalErrors;
    }

    public String[] getNonFatalErrors() {
        return nonFatalErrors;
    }

    public void setNonFatalErrors(String[] nonFatalErrors) {
        this.nonFatalErrors = nonFatalErrors;
    }
}
