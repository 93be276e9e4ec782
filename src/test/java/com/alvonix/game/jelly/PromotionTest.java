/*
 * Runs a local HTTP server that serves a generated PNG, and points the ad loader at it through a
 * properties file named by the gamebox.ads system property. The tests check three things.
 * GameADLoader must download the image and store the version and links only when the served
 * version is newer. The next launch's first page must show the cached image and open the full
 * market link. A promotion for a package already installed must not be shown. The cache lives
 * under GameADCache.CACHE_ROOT on the host, so both setUp and tearDown clear it.
 */
package com.alvonix.game.jelly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import com.solbelor.bannerad.load.GameADCache;
import com.solbelor.bannerad.load.GameADContacts;
import com.solbelor.bannerad.load.GameADLoader;
import com.solbelor.bannerad.load.GameADShow;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the ad server's promotion is downloaded, then shown on the next launch's first page. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
	/**
	 * The id here matches the package the last test installs to hide the promotion.
	 */
	static final String MARKET = "market://details?id=com.example.promoted";
	/**
	 * The market link with a referrer added; a click on the image must open this one.
	 */
	static final String FULL_MARKET = MARKET + "&referrer=jelly";

	private HttpServer server;
	/**
	 * Counts requests for the image, so a test can tell whether the loader downloaded again.
	 */
	private final AtomicInteger served = new AtomicInteger();
	private byte[] png;

	static byte[] png() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank 32 by 16 image encoded in memory as PNG, so the cached file holds a decodable
		// image.
		ImageIO.write(new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	static File cacheFile(Context context) {
		// CACHE_ROOT, the package name and AD_PORTRAIT.jpg are joined with no separator added
		// here.
		return new File(GameADCache.CACHE_ROOT + context.getPackageName() + "AD_PORTRAIT.jpg");
	}

	/** What GameADLoader leaves after a download: the image in the cache and version 1 with its links. */
	static void cachePromotion(Context context) throws Exception {
		File file = cacheFile(context);
		// The cache folder may not exist yet on the host.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), png());
		// Writes version 1, below the versions the other tests serve, together with both market
		// links.
		context.getSharedPreferences(GameADContacts.GAME_AD_VERSION_PREFERENCE, Context.MODE_PRIVATE).edit()
				.putInt(GameADContacts.GAME_AD_VERSION, 1)
				.putString(GameADContacts.GAME_AD_MARKETLINK, MARKET)
				.putString(GameADContacts.GAME_AD_FULL_MARKETLINK, FULL_MARKET).commit();
	}

	/** Removes the cache files (a real host path) and the folders left empty. */
	static void removeCache() {
		File root = new File(GameADCache.CACHE_ROOT);
		File[] files = root.listFiles();
		// listFiles gives null when the folder is missing, e.g. before any download.
		if (files != null)
			for (File f : files)
				if (f.getName().startsWith(RuntimeEnvironment.getApplication().getPackageName()) || f.getName().equals("icon"))
					f.delete();
		// File.delete does nothing on a folder that is not empty, so the two folders go only when
		// nothing else is left in them.
		root.delete();
		root.getParentFile().delete();
	}

	/** Waits, bounded, for every running GameADLoader thread. */
	static void waitForLoaders() throws InterruptedException {
		// Finds the loader threads by class name among all live threads, joining each for at most
		// 10 seconds.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().endsWith("GameADLoader$ADLoaderThread"))
				t.join(10000);
	}

	@Before
	public void setUp() throws Exception {
		GameHost.freshProcess();
		removeCache();
		png = png();
		// Port 0 lets the system choose a free port on the loopback address; serveAd reads it back
		// from getAddress.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/promo.png", exchange -> {
			served.incrementAndGet();
			// The content length is sent as the PNG's size before the body is written.
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
		// Clears the property so a later test does not read this test's ads file.
		System.clearProperty("gamebox.ads");
		removeCache();
	}

	private void serveAd(int version) throws Exception {
		serveAd(version, "/promo.png");
	}

	private void serveAd(int version, String image) throws Exception {
		// Writes the ad description as properties: version, both market links, a web link and an
		// image URL on this server. image lets a test name a path the server has no handler for.
		File ads = File.createTempFile("gamebox", ".properties");
		ads.deleteOnExit();
		try (FileWriter w = new FileWriter(ads)) {
			w.write("version=" + version + "\nmarketlink=" + MARKET + "\nrealMLink=" + FULL_MARKET
					+ "\nhttpLink=http://example.com/promoted\nimagelinks=http://127.0.0.1:"
					+ server.getAddress().getPort() + image + "\n");
		}
		// The loader is expected to find the ads file through this property.
		System.setProperty("gamebox.ads", ads.getPath());
	}

	private Activity firstPage() {
		// The launcher intent for this app starts BannerAdForFTActivity as the first page.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(BannerAdForFTActivity.class, launcher).setup().get();
	}

	@Test
	public void promotionIsDownloadedAndShownOnTheNextLaunch() throws Exception {
		serveAd(3);
		MainActivity main = GameHost.launch();
		// The download runs on loader threads, so wait before reading the preferences and the
		// cache.
		waitForLoaders();
		SharedPreferences ad = main.getSharedPreferences(GameADContacts.GAME_AD_VERSION_PREFERENCE, Context.MODE_PRIVATE);
		assertEquals(3, ad.getInt(GameADContacts.GAME_AD_VERSION, 0));
		assertEquals(MARKET, ad.getString(GameADContacts.GAME_AD_MARKETLINK, null));
		assertEquals(FULL_MARKET, ad.getString(GameADContacts.GAME_AD_FULL_MARKETLINK, null));
		assertArrayEquals(png, Files.readAllBytes(cacheFile(main).toPath()));

		// The next launch stops on the first page with the image.
		Activity first = firstPage();
		waitForLoaders();
		ImageView image = (ImageView) first.findViewById(R.id.banner_first_page_image);
		assertNotNull(image.getDrawable());
		// With an image to show, the first page must not move on by itself; only the start button
		// leads to MainActivity.
		assertNull(shadowOf(first).getNextStartedActivity());
		image.performClick();
		assertEquals(FULL_MARKET, shadowOf(first).getNextStartedActivity().getDataString());
		first.findViewById(R.id.start).performClick();
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(first.isFinishing());
	}

	@Test
	public void loaderDownloadsOnlyANewerVersion() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences ad = app.getSharedPreferences(GameADContacts.GAME_AD_VERSION_PREFERENCE, Context.MODE_PRIVATE);
		serveAd(2);
		// Each GameADLoader starts its download when constructed; after version 2 the server has
		// served the image once.
		new GameADLoader(app, true);
		waitForLoaders();
		assertEquals(1, served.get());
		assertEquals(2, ad.getInt(GameADContacts.GAME_AD_VERSION, 0));

		// The same version again: no download.
		new GameADLoader(app, true);
		waitForLoaders();
		assertEquals(1, served.get());

		// A newer version whose image cannot be fetched keeps the old one, to try again later.
		serveAd(3, "/missing.png");
		// The server has no handler for /missing.png and answers 404, so version 2 and its file
		// must stay.
		new GameADLoader(app, true);
		waitForLoaders();
		assertEquals(2, ad.getInt(GameADContacts.GAME_AD_VERSION, 0));
		assertTrue(cacheFile(app).exists());

		serveAd(3);
		new GameADLoader(app, true);
		waitForLoaders();
		// A second request shows the retry downloaded the image again.
		assertEquals(2, served.get());
		assertEquals(3, ad.getInt(GameADContacts.GAME_AD_VERSION, 0));
	}

	@Test
	public void promotionOfAnInstalledGameIsNotShown() throws Exception {
		// A link with id= must give what follows it up to any &, and a bare name must come back as
		// is. For a&id=com.game the expected answer is a, the text before the first &.
		assertEquals("com.game", GameADShow.extractPackageName("market://details?id=com.game"));
		assertEquals("com.game", GameADShow.extractPackageName("market://details?id=com.game&referrer=x"));
		assertEquals("com.game", GameADShow.extractPackageName("com.game"));
		assertEquals("a", GameADShow.extractPackageName("a&id=com.game"));

		Context app = RuntimeEnvironment.getApplication();
		cachePromotion(app);
		// The cached promotion gives a drawable while the promoted package is absent, and none
		// once Robolectric's package manager lists it as installed.
		assertNotNull(new GameADShow(app, true).getImageDrawable());
		PackageInfo promoted = new PackageInfo();
		promoted.packageName = "com.example.promoted";
		shadowOf(app.getPackageManager()).installPackage(promoted);
		assertNull(new GameADShow(app, true).getImageDrawable());
		Activity first = firstPage();
		waitForLoaders();
		// With nothing to show, the first page goes straight on to MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}
}
