/*
 * Serves a local-debug package from a directory holding a tar archive. get() prefixes query URLs
 * with the "onlineHost" start param when the query asks for host completion. parseContent finds
 * the first ".tar" file, reads all its entries into memory and adds each one as a resource. The
 * parse lock is counted down and onPrepareDone is called on every exit path: no tar found, success
 * or failure.
 */
package com.alibaba.triver.resource.debug;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.content.NormalResourcePackage;
import com.alibaba.ariver.resource.parser.PackageParseUtils;
import com.alibaba.ariver.resource.parser.ParseContext;
import com.alibaba.ariver.resource.parser.ParseFailedException;
import com.alibaba.ariver.resource.parser.tar.TarInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class LocalDebugResource extends NormalResourcePackage {

    private ResourceContext resourceContext;

    public LocalDebugResource(String key, ResourceContext resourceContext) {
        super(key, resourceContext);
        this.resourceContext = resourceContext;
    }

    @Override
    public Resource get(@NonNull ResourceQuery resourceQuery) {
        // When onlineHost is null or empty, the query URL is left unchanged.
        String onlineHost = resourceContext.getStartParams().getString("onlineHost");
        if (resourceQuery.isNeedAutoCompleteHost() && !TextUtils.isEmpty(onlineHost)) {
            // Joins the host and the relative URL with FileUtils.combinePath, for example a host
            // plus "index.js".
            resourceQuery.pureUrl = FileUtils.combinePath(onlineHost, resourceQuery.pureUrl);
        }
        return super.get(resourceQuery);
    }

    @Override
    protected void parseContent(String appId, String packagePath) {
        File inputFile = new File(packagePath);
        File[] files = inputFile.listFiles();
        String decryptedFileStorePath = null;
        // The first entry whose absolute path ends with ".tar" is used, and any later tar files
        // are ignored.
        for (File f : files) {
            if (f.getAbsolutePath().endsWith(".tar")) {
                decryptedFileStorePath = f.getAbsolutePath();
                break;
            }
        }
        // With no tar file, the method releases waiters and signals prepare done without adding
        // any resources.
        if (TextUtils.isEmpty(decryptedFileStorePath)) {
            getParseLock().countDown();
            onPrepareDone();
            return;
        }
        ParseContext parseContext = new ParseContext();
        parseContext.appId = appId();
        // The parse host comes from the app's AppModel vhost, not from the onlineHost start param
        // used in get().
        parseContext.onlineHost = resourceContext.getApp().getData(AppModel.class).getAppInfoModel().getVhost();
        parseContext.packagePath = packagePath;

        Map<String, Resource> pkgContent = new HashMap<>();
        TarInputStream tarInputStream = null;
        try {
            FileInputStream fis = new FileInputStream(decryptedFileStorePath);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fis);
            tarInputStream = new TarInputStream(bufferedInputStream);
            // The whole archive is read into the map before any entry is added to the package.
            PackageParseUtils.readTarStreamIntoMemory(pkgContent, tarInputStream, parseContext);
            for (String key : pkgContent.keySet()) {
                add(pkgContent.get(key));
            }
        } catch (Throwable e) {
            RVLogger.e("LocalDebugResource", "readTarIntoMemory exception!", e);
            // Any Throwable, errors included, becomes a ParseFailedException with code 7, thrown
            // after the finally block has run.
            throw new ParseFailedException(7, "readIntoPackageException:" + e.getMessage());
        } finally {
            // The stream is closed and the lock released on both success and failure, so waiters
            // on the parse lock are never left blocked by this method.
            IOUtils.closeQuietly(tarInputStream);
            getParseLock().countDown();
            onPrepareDone();
        }
    }
}
