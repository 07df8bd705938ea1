/*
 * Runnable that BackgroundMusicService.start() runs on a new thread. It calls start() on the
 * service's mediaPlayer, read at the moment run() executes.
 */
package com.cylatix.numbermaster;

class PlaybackStarter implements Runnable {
    final BackgroundMusicService service;

    PlaybackStarter(BackgroundMusicService backgroundMusicService) {
        service = backgroundMusicService;
    }

    @Override
    public void run() {
        service.mediaPlayer.start();
    }
}
