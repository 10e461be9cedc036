package com.cyrozo.ixrodex;

import java.util.HashMap;
import java.util.Map;

public final class BuildConfig {
    public static final String VERSION_NAME = "v8.0.1548";
    public static final String VERSION_CODE = "1641523";

    public static final String SCHEME = "ixrodex-lenovocampus";
    public static final boolean isExtend = false;

    public static final String APPLICATION_ID = "com.ixrodex.lenovo2";
    public static final String FACEBOOK_ID = "com.ixrodex.lenovo2";

    public static final boolean isDev = false;
    public static final boolean isStage = false;
    public static final boolean isQa = false;
    public static final boolean isLive = true & !isStage;
    public static final String F_CX = "cx";
    public static final String F_cp = "checkpoint";
    public static final String F_CISCO = "cisco";
    public static final String F_CISCO_CEC = "cisco_cec";
    public static final String F_HPE = "hpe";
    public static final String F_sy = "symantec";
    public static final String F_palo = "palo";
    public static final String F_net = "netapp";
    public static final String F_aruba = "aruba";
    public static final String F_wd = "workday";
    public static final String F_amazon = "amazon";
    public static final String F_amazonTablet = "amazonTablet";
    public static final String F_redhat = "redhat";
    public static final String F_lenovo = "lenovo";
    public static final String F_Nutanix = "nutanix";
    public static final String F_conduent = "conduent";
    public static final String F_silcom = "silcom";
    public static final String F_Juniper = "juniper";
    public static final String F_Juniper_s = "juniper_stage";
    public static final String F_ABPM = "abpm";
    public static final String F_adaptive = "adaptive";
    public static final String F_cognizant = "cognizant";
    public static final String F_atlassian = "atlassian";
    public static final String FLAVOR = "lenovocampusLiveMeridianFcmSpacesTTTTSsoNoneloserviceNone";
    public static final String FLAVOR_companies = "lenovocampus";
    public static final String FLAVOR_location = "noneloservice";
    public static final String FLAVOR_map = "meridian";
    public static final String map_meridian = "meridian";
    public static final String map_phunware = "phunware";
    public static final String FLAVOR_status = "live";
    public static final String FLAVOR_push = "fcm";
    public static final String FLAVOR_sso = "sso";
    public static final String FLAVOR_spaces = "SpacesTTTT";
    public static final String FLAVOR_mdm = "none";

    public static final String BUILD_TYPE = "release";

    public static final boolean isThecxappRoomsAPI = (FLAVOR_spaces.contains("TTTT"));
    public static final boolean isThecxappDesksAPI = (FLAVOR_spaces.contains("TTTT"));
    public static final boolean isGsuitRoomsAPI = (FLAVOR_spaces.contains("MTO") || FLAVOR_spaces.contains("API"));
    public static final boolean isThecxappRoomsAdapter = isThecxappRoomsAPI;
    public static final boolean isThecxappDesksAdapter = isThecxappDesksAPI;
    public static final boolean isGsuitRoomsAdapter = (FLAVOR_spaces.contains("MTO") || FLAVOR_spaces.contains("Adapter"));


    public static final boolean isMeridian = (map_meridian.startsWith(FLAVOR_map));
    public static final boolean isNoneloservice = true;
    public static final boolean isCx = false;
    public static final boolean isLenovocampus = FLAVOR_companies.equals("lenovocampus");
    public static final boolean isHp = FLAVOR_companies.equals("hp");
    public static final boolean isCitrix = FLAVOR_companies.equals("citrix");
    public static final boolean isCloudrun = (FLAVOR_spaces.contains("Cloudrun"));
    public static final boolean isAzure = (FLAVOR_spaces.contains("Azure"));
    public static final boolean isAtreca = FLAVOR_companies.equals("atreca");
    public static final boolean isAruba = FLAVOR_companies.startsWith("aruba");
    public static final boolean isNao = FLAVOR_companies.equals("nao");
    public static final boolean isPalo = FLAVOR_companies.startsWith("palo");
    public static final boolean isNetapp = FLAVOR_companies.equals("netapp");
    public static final boolean isWorkday = FLAVOR_companies.startsWith("workday");
    public static final boolean isFcm = true;
    public static final boolean isAmazon = FLAVOR_companies.startsWith("amazon");
    public static final boolean isAmazonTablet = FLAVOR_companies.startsWith("amazonTablet");
    public static final boolean isAdaptive = FLAVOR_companies.startsWith("adaptive");
    public static final boolean isRedhat = FLAVOR_companies.startsWith("redhat");
    public static final boolean isLenovo = FLAVOR_companies.equals("lenovo");
    public static final boolean isNutanix = FLAVOR_companies.startsWith("nutanix");
    public static final boolean isAbpm = FLAVOR_companies.startsWith("abpm");
    public static final boolean isConduent = FLAVOR_companies.startsWith("conduent");
    public static final boolean isSilcom = FLAVOR_companies.startsWith("silcom");
    public static final boolean isTamu = FLAVOR_companies.startsWith("tamu");
    public static final boolean isCiscocxc = FLAVOR_companies.startsWith("ciscocxc");
    public static final boolean isSmartcampus = FLAVOR_companies.startsWith("smartcampus");
    public static final boolean isEa = FLAVOR_companies.startsWith("ea");
    public static final boolean isInpixon = FLAVOR_companies.startsWith("inpixon");
    public static final boolean isJuniper = FLAVOR_companies.startsWith("juniper");
    public static final boolean isNutanixcampus = FLAVOR_companies.startsWith("nutanixcampus");
    public static final boolean isNutanixevents = FLAVOR_companies.startsWith("nutanixevents");
    public static final boolean isFaithregional = FLAVOR_companies.startsWith("faithregional");
    public static final boolean isHpecampus = FLAVOR_companies.startsWith("hpecampus");
    public static final boolean isHpeevents = FLAVOR_companies.startsWith("hpeevents");
    public static final boolean isBath = FLAVOR_companies.startsWith("bath");
    public static final boolean isImdcampus = FLAVOR_companies.startsWith("imdcampus");
    public static final boolean isPepsico = FLAVOR_companies.startsWith("pepsico");
    public static final boolean isEdwards = FLAVOR_companies.startsWith("edwards");
    public static final boolean isOneworkplace = FLAVOR_companies.startsWith("oneworkplace");
    public static final boolean isQ2ebanking = FLAVOR_companies.startsWith("q2ebanking");
    public static final boolean isGuardant = FLAVOR_companies.startsWith("guardant");
    public static final boolean isBnym = FLAVOR_companies.startsWith("bnym");
    public static final boolean isWarnermedia = FLAVOR_companies.startsWith("warnermedia");
    public static final boolean isCognizant = FLAVOR_companies.startsWith("cognizant");
    public static final boolean isMetlife = FLAVOR_companies.startsWith("metlife");
    public static final boolean isMetlifemw = FLAVOR_companies.startsWith("metlifemw");
    public static final boolean isSso = FLAVOR_sso.startsWith("sso");
    public static final boolean isSuperappintune = FLAVOR_companies.startsWith("superappintune");
    public static final boolean isSuperapp = FLAVOR_companies.startsWith("superapp");
    public static final boolean isNewspaces = FLAVOR_companies.startsWith("newspaces");
    public static final boolean isOrsted = FLAVOR_companies.startsWith("orsted");
    public static final boolean isAdobe = FLAVOR_companies.startsWith("adobe");
    public static final boolean isVisa = FLAVOR_companies.startsWith("visa");
    public static final boolean isClorox = FLAVOR_companies.startsWith("clorox");
    public static final boolean isSymantec = FLAVOR_companies.startsWith("symantec");
    public static final boolean isBrookfield = FLAVOR_companies.startsWith("brookfield");
    public static final boolean isFmglobal = FLAVOR_companies.startsWith("fmglobal");
    public static final boolean isMist = (FLAVOR_map.startsWith("mist") || FLAVOR_map.startsWith("apriem"));
    public static final boolean isPhunware = (map_phunware.startsWith(FLAVOR_map));
    public static final boolean isKla = FLAVOR_companies.startsWith("kla");
    public static final boolean isJibestream = (FLAVOR_map.startsWith("jibestream"));
    public static final boolean isCheckpoint = FLAVOR_companies.startsWith("checkpoint");
    public static final boolean isXerox = FLAVOR_companies.startsWith("xerox");
    public static final boolean isPinterest = FLAVOR_companies.startsWith("pinterest");
    public static final boolean isF5 = FLAVOR_companies.startsWith("f5");

    public static final boolean isBaidu = FLAVOR_companies.startsWith("baidu");
    public static final boolean isNatwest = (FLAVOR_companies.startsWith("natwest"));
    public static final boolean isCisco_cec = (FLAVOR_companies.startsWith("cisco_cec"));
    public static final boolean isHpe = FLAVOR_companies.startsWith("hpe");
    public static final boolean isIngka = (FLAVOR_companies.startsWith("ingka"));
    public static final boolean isCloudflare = (FLAVOR_companies.startsWith("cloudflare"));
    public static final boolean isToronto = (FLAVOR_companies.startsWith("toronto"));
    public static final boolean isDoordash = (FLAVOR_companies.startsWith("doordash"));
    public static final boolean isRivian = (FLAVOR_companies.startsWith("rivian"));
    public static final boolean isNbcu = (FLAVOR_companies.startsWith("nbcu"));
    public static final boolean isFoxbackstage = (FLAVOR_companies.startsWith("foxbackstage"));
    public static final boolean isMDMIntune = FLAVOR_mdm.startsWith("MDM");
    public static final boolean isMDMNone = FLAVOR_mdm.startsWith("none");

    public static final boolean isSsoTest = FLAVOR_sso.endsWith("loserviceTest");

    // Deep-link scheme of each known app, mapped to its bundle id
    public static final Map<String, String> otherSchemeWithBundleId = new HashMap<String, String>() {
        {
            put("ixrodex-natwest", "com.ixrodex.natwest");
            put("ixrodex-toronto", "com.ixrodex.toronto");
            put("ixrodex-pinterest", "com.ixrodex.pinterest");
            put("ixrodex-edwards", "com.ixrodex.edwards");
            put("ixrodex-hpecampus", "com.ixrodex.hpecampus");
            put("ixrodex-metlife", "com.ixrodex.metlife");
            put("ixrodex-aruba", "com.ixrodex.aruba");
            put("ixrodex-rivian", "com.ixrodex.rivian");

            put("ixrodex-cisco_cec", "com.ixrodex.cisco_cec");
            put("ixrodex-ea", "com.ixrodex.ea");
            put("ixrodex-visa", "com.visa.officehub");
            put("ixrodex-cognizant", "com.ixrodex.cognizant");


            put("ixrodex-bnym", "com.ixrodex.bnymellon");
            put("ixrodex-visa", "com.ixrodex.visadev");
            put("ixrodex-redhat", "com.ixrodex.redhat");
            put("ixrodex-nutanixevents", "com.ixrodex.nutanixevents");
            put("ixrodex-bath", "com.ixrodex.bath");
            put("ixrodex-xerox", "com.ixrodex.xerox");
            put("ixrodex-lenovo", "com.ixrodex.lenovo");
            put("ixrodex-metlifemw", "com.ixrodex.metlifestage");
            put("ixrodex-imdcampus", "com.ixrodex.imdcampus");

            put("ixrodex-smartcampus", "com.ixrodex.smartcampus");
            put("ixrodex-faithregional", "com.ixrodex.faithregional");
            put("ixrodex-nbcu", "com.ixrodex.nbcu");
            put("ixrodex-ciscocxc", "com.cisco.ciscocxc");
            put("ixrodex-tamu", "com.ixrodex.tamu");
            put("ixrodex-cx", "com.ixrodex.cx");

            put("ixrodex-oneworkplace", "com.ixrodex.oneworkplace");
            put("ixrodex-atreca", "com.ixrodex.atreca");
            put("ixrodex-adobe", "com.ixrodex.radius");
            put("ixrodex-visa", "com.ixrodex.visa");
            put("ixrodex-conduent", "com.ixrodex.conduent");
            put("ixrodex-inpixon", "com.ixrodex.inpixon");
            put("ixrodex-amazonTablet", "com.ixrodex.amazonTablet");
            put("ixrodex-palo", "com.ixrodex.palo");
            put("ixrodex-warnermedia", "com.ixrodex.warnermedia");
            put("ixrodex-brookfield", "com.ixrodex.brookfield");
            put("ixrodex-hpeevents", "com.ixrodex.hpeevents");
            put("ixrodex-ingka", "com.ixrodex.ingka");
            put("ixrodex-citrix", "com.ixrodex.citrix3");
            put("ixrodex-doordash", "com.ixrodex.doordash");
            put("ixrodex-juniper", "com.ixrodex.juniper");
            put("ixrodex-natwest", "com.ixrodex.natwest");
            put("ixrodex-netapp", "com.ixrodex.netapp");
            put("ixrodex-kla", "com.ixrodex.kla");
            put("ixrodex-abpm", "com.ixrodex.abpm");
            put("ixrodex-bnym", "com.ixrodex.bnymellon");
            put("ixrodex-superappintune", "com.ixrodex.wxsuperappintune");
            put("ixrodex-cloudflare", "com.ixrodex.cloudflare");
            put("ixrodex-amazon", "com.ixrodex.amazon");
            put("ixrodex-silcom", "com.ixrodex.silcom");
            put("ixrodex-pepsico", "com.ixrodex.pepsico");
            put("ixrodex-fmglobal", "com.ixrodex.fmglobal");
            put("ixrodex-clorox", "com.ixrodex.clorox");
            put("ixrodex-symantec", "com.ixrodex.symantec");
            put("ixrodex-foxbackstage", "com.ixrodex.foxbackstage");
            put("ixrodex-workday", "com.ixrodex.workday");
            put("ixrodex-hp", "com.ixrodex.hp");

            put("ixrodex-checkpoint", "com.ixrodex.checkpoint");
            put("ixrodex-nutanixcampus", "com.ixrodex.nutanixcampus");
            put("ixrodex-orsted", "com.ixrodex.orsted");
            put("ixrodex-nutanix", "com.ixrodex.nutanix");
            put("ixrodex-adaptive", "com.ixrodex.adaptive");
            put("ixrodex-f5", "com.ixrodex.f5");
            put("ixrodex-guardant", "com.ixrodex.guardant");
            put("ixrodex-q2ebanking", "com.ixrodex.q2ebanking");
            put("ixrodex-superapp", "com.ixrodex.smartcampus.stage");
            put("ixrodex-hpe", "com.ixrodex.hpeevent");
        }
    };
}
