package com.bradania.android.sdk.Public.Model;

import java.util.List;

/**
 * Which alternative servers (by ServerInfo ID) to use for download, ping and upload, as announced
 * in the SC-Settings header ("dd=..;pd=..;ud=.."). A list stays null when the header leaves it out.
 */
public class ServersPickModel {
    public List<Integer> downloadServers;
    public List<Integer> pingServers;
    public List<Integer> uploadServers;
}
