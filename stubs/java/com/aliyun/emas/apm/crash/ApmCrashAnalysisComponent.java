/*
 * Stand-in for the Aliyun EMAS APM SDK (not the vendor's code): names the crash-analysis component
 * for ApmOptions.Builder.addComponent. The stand-in collects no crashes.
 */
package com.aliyun.emas.apm.crash;

public final class ApmCrashAnalysisComponent {
    private ApmCrashAnalysisComponent() {
    }
}
