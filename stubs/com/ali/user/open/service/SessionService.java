package com.ali.user.open.service;

import com.ali.user.open.session.Session;

/** Stand-in for the member SDK's SessionService: the session of each site (null where none) and sign-out. */
public interface SessionService {
    Session getSession(String site);

    void logout(String site);
}
