/*
 * Receives runtime protection events and records each result in a DPRASPValues instance, or
 * forwards overlay events to an OverlayAttackListener. onRaspEvent is the single entry point. It
 * switches on the event type, casts the event to its concrete class and calls one private report
 * method, which writes a status, flag or value into the values field. Event types without a case
 * are ignored.
 */
package sdk.obneza.vasco.com.dpappsframework.satellite.rasp;

import protection.FilesystemCheckEvent;
import protection.DeviceCheckEvent;
import protection.EmulatorCheckEvent;
import protection.PlatformCheckEvent;
import protection.RaspEventListener;
import protection.MemoryCheckEvent;
import protection.RootCheckEvent;
import protection.RaspEvent;
import protection.TamperCheckEvent;
import protection.DebuggerCheckEvent;
import protection.RaspEventType;
import protection.HookCheckEvent;
import protection.OverlayAttackEvent;
import protection.SignatureCheckEvent;

public class DPRASPListener implements RaspEventListener {
    /**
     * notifyOverlayAttack checks this for null, so overlay events are dropped while no listener is
     * set.
     */
    private OverlayAttackListener overlayAttackListener;
    private static DPRASPListener instance;
    private DPRASPValues values = new DPRASPValues();

    private DPRASPListener() {
    }

    private void reportRootStatus(RootCheckEvent event) {
        this.values.setRootStatus(event.getStatus());
    }

    private void reportTamperStatus(TamperCheckEvent event) {
        this.values.setTamperStatus(event.getStatus());
    }

    /**
     * Turns the event's boolean into DETECTED or UNDETECTED, so a later check that finds nothing
     * passes UNDETECTED after an earlier DETECTED.
     */
    private void reportFilesystemStatus(FilesystemCheckEvent event) {
        DPRASPValues.FilesystemSuspiciousActivity filesystemSuspiciousActivity = event.isDetected()
                ? DPRASPValues.FilesystemSuspiciousActivity.DETECTED
                : DPRASPValues.FilesystemSuspiciousActivity.UNDETECTED;
        this.values.setFilesystemSuspiciousActivity(filesystemSuspiciousActivity);
    }

    /**
     * Handles FILESYSTEM_DETECTED events and records DETECTED without reading anything from the
     * event.
     */
    private void reportFilesystemDetected() {
        this.values.setFilesystemSuspiciousActivity(DPRASPValues.FilesystemSuspiciousActivity.DETECTED);
    }

    /**
     * The listener receives a new, empty anonymous OverlayAttackData; nothing from the event is
     * read or passed on.
     */
    private void notifyOverlayAttack(OverlayAttackEvent event) {
        OverlayAttackListener.OverlayAttackData overlayAttackData = new OverlayAttackListener
                .OverlayAttackData(){};
        if (this.overlayAttackListener != null) {
            this.overlayAttackListener.onOverlayAttack(overlayAttackData);
        }
    }

    /**
     * Records the debugger result through reportRootedFlag, so it is stored as the rooted flag of
     * the values object.
     */
    private void reportDebuggerStatus(DebuggerCheckEvent event) {
        this.reportRootedFlag(event.isDetected());
    }

    private void reportHookStatus(HookCheckEvent event) {
        this.values.setHookStatus(event.getStatus());
    }

    private void reportEmulatorStatus(EmulatorCheckEvent event) {
        this.values.setEmulatorStatus(event.getStatus());
    }

    private void reportDeviceStatus(DeviceCheckEvent event) {
        this.values.setDeviceStatus(event.getStatus());
    }

    /**
     * Passes both the detection flag and the event's integer value to reportProcessStatus, which
     * stores them as the process flag and the process value.
     */
    private void reportMemoryStatus(MemoryCheckEvent event) {
        this.reportProcessStatus(event.isDetected(), event.getValue());
    }

    private void reportSignatureStatus(SignatureCheckEvent event) {
        this.values.setSignatureStatus(event.getStatus());
    }

    private void reportPlatformStatus(PlatformCheckEvent event) {
        this.values.setPlatformStatus(event.getStatus());
    }

    private void reportRootedFlag(boolean detected) {
        this.values.setRootedFlag(detected);
    }

    private void reportProcessStatus(boolean detected, int value) {
        this.values.setProcessFlag(detected);
        this.values.setProcessValue(value);
    }

    /**
     * Each case casts to a concrete event class, so an event whose getType disagrees with its
     * class throws ClassCastException. A null type throws NullPointerException from the enum
     * switch. Case order has no effect because every case except HOOK returns.
     */
    @Override
    public void onRaspEvent(RaspEvent event) {
        switch (event.getType()) {
            default: {
                return;
            }
            case ROOT: {
                this.reportRootStatus((RootCheckEvent)event);
                return;
            }
            case PLATFORM: {
                this.reportPlatformStatus((PlatformCheckEvent)event);
                return;
            }
            case DEBUGGER: {
                this.reportDebuggerStatus((DebuggerCheckEvent)event);
                return;
            }
            case TAMPER: {
                this.reportTamperStatus((TamperCheckEvent)event);
                return;
            }
            case OVERLAY_ATTACK: {
                this.notifyOverlayAttack((OverlayAttackEvent)event);
                return;
            }
            case SIGNATURE: {
                this.reportSignatureStatus((SignatureCheckEvent) event);
                return;
            }
            case MEMORY: {
                this.reportMemoryStatus((MemoryCheckEvent)event);
                return;
            }
            case EMULATOR: {
                this.reportEmulatorStatus((EmulatorCheckEvent)event);
                return;
            }
            case FILESYSTEM: {
                this.reportFilesystemStatus((FilesystemCheckEvent)event);
                return;
            }
            case FILESYSTEM_DETECTED: {
                this.reportFilesystemDetected();
                return;
            }
            case DEVICE: {
                this.reportDeviceStatus((DeviceCheckEvent)event);
                return;
            }
            // HOOK has no body and no return, so control leaves the switch and reaches the hook
            // report that follows it.
            case HOOK: 
        }
        // Only HOOK events reach this point
        this.reportHookStatus((HookCheckEvent)event);
    }

    /**
     * Callback for overlay attack events; its data type is an empty interface, so implementations
     * get no details about the event.
     */
    public interface OverlayAttackListener {
        void onOverlayAttack(OverlayAttackData data);

        public static interface OverlayAttackData {
        }
    }
}
