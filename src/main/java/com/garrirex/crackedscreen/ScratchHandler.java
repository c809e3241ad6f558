package com.garrirex.crackedscreen;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the service's Handler. Message code 1 calls ScratchService.crack, and all other
 * codes are ignored.
 */
final class ScratchHandler extends Handler {
    final ScratchService service;

    ScratchHandler(ScratchService scratchService) {
        service = scratchService;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                ScratchService.crack(service);
                break;

            default:
                break;
        }
    }
}
