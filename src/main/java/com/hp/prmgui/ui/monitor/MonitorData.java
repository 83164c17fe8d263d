/*
 * Fetches data for four CIM classes (avail, config, stats and service) through a VsLocalCIMClient
 * bound to localhost and the root/cimv2 namespace, and keeps each property as a CIMValue field for
 * GUI code to read. Every fetch works the same way: it resets the shared status codes and its own
 * flag array, opens a new client, copies each property of the returned instance into a field while
 * flagging null values, and closes the client. The accessors then cast or parse those fields, so
 * each accessor works only after the matching fetch has filled its field. The connect, enumerate
 * and close codes are shared by all four fetches and describe only the latest call. Each class has
 * its own flag array, and its slot order follows the read order inside that fetch, not the field
 * order.
 */
package com.hp.prmgui.ui.monitor;

import java.util.Enumeration;
import java.util.Vector;

import org.ralraria.wbem.cim.CIMException;
import org.ralraria.wbem.cim.CIMInstance;
import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbem.cim.CIMObjectPath;
import org.ralraria.wbem.cim.CIMProperty;
import org.ralraria.wbem.cim.CIMValue;
import org.ralraria.wbem.client.CIMClient;
import org.ralraria.wbem.client.VsLocalCIMClient;

public class MonitorData
  {

    /**
     * The mode argument is neither stored nor read. Until a fetch runs, every CIMValue field is
     * null, the three status codes are -1 and the derived states are 0. The four flag arrays hold
     * 0 in every slot, because new int arrays start at 0 and only a fetch resets its own array to
     * -1.
     */
    public MonitorData(String mode){}

        /**
         * diskstate, memmanstate, cpustate, appmanstate, cpucapstate, memcapstate, applogstate and
         * memlogstate are written only by getwbemResParService. Each is -1 when the connect or
         * enumeration failed or its property was flagged null, 1 when the value's text equals
         * "true" ignoring case, and 0 for any other text. Their getters return them as they stand,
         * so a caller also sees 0 before the first service fetch.
         */
        private int diskstate = 0;
        private int memmanstate = 0;
        private int memctrlstate = 0;
        private int shmmrgstate = 0;
        private int mrgstate = 0;
        private int cpustate = 0;
        private int maxfssgroups = 0;
        private int appmanstate = 0;
        private int cpucapstate = 0;
        private int memcapstate = 0;
        private int applogstate = 0;
        private int memlogstate = 0;
        /**
         * mempollinterval and apppollinterval take the parsed integer of the two polling
         * properties, or -1 under the same failure rule as the states. The interval getters below
         * reparse the CIMValue fields instead of returning these.
         */
        private int mempollinterval = 0;
        private int apppollinterval = 0;

        /**
         * Slot count for wbem_prop_service. getwbemResParService reads 14 properties into slots 0
         * to 13, so adding a read without raising this number throws
         * ArrayIndexOutOfBoundsException at the new slot.
         */
        private int num_HP_ResParService = 14;
        /**
         * Service fields hold the values of the last instance enumerated by getwbemResParService;
         * a later call overwrites each field it reaches.
         */
        private CIMValue serviceType = null;
        private CIMValue serviceCaptions_array = null;
        private CIMValue serviceVersion = null;
        private CIMValue serviceConfigFile = null;
        private CIMValue cpuManagerEnabled = null;
        private CIMValue memManagerEnabled = null;
        private CIMValue diskManagerEnabled = null;
        private CIMValue appManagerEnabled = null;
        private CIMValue cpuCappingEnabled = null;
        private CIMValue memCappingEnabled = null;
        private CIMValue appLoggingEnabled = null;
        private CIMValue memLoggingEnabled = null;
        private CIMValue memPollingInterval = null;
        private CIMValue appPollingInterval = null;

        /**
         * Slot count for wbem_prop_avail, matching the 13 properties that getwbemResParAvail reads
         * into slots 0 to 12.
         */
        private int num_HP_ResParAvail = 13;
        /**
         * Filled by getwbemResParAvail. The int and on/off accessors turn these into numbers
         * through the CIMValue's toString() text.
         */
        private CIMValue totActiveCpus = null;
        private CIMValue maxFssGroups = null;
        private CIMValue psetsAvail = null;
        private CIMValue totMem = null;
        private CIMValue mrgsAvail = null;
        private CIMValue sharedMrgsAvail = null;
        private CIMValue perGrpCpuCappingAvail = null;
        private CIMValue diskBandwidthAvail = null;
        private CIMValue scompAvail = null;
        private CIMValue totDiskDevices = null;
        /**
         * diskDevices_array comes from the avail property diskDevices, while diskDevices_matrix
         * below comes from the stats property of the same name. Each has its own accessor.
         */
        private CIMValue diskDevices_array = null;
        private CIMValue htAvail = null;
        private CIMValue memControlsAvail = null;

        /**
         * Slot count for wbem_prop_stats. getwbemResParStats writes only slots 0 to 22, so slot 23
         * keeps the -1 that the method sets at its start.
         */
        private int num_HP_ResParStats = 24;
        /**
         * groupNames_array and groupIds_array hold the stats properties cpuGroupNames and
         * cpuGroupIds, which are read into stats slots 1 and 2.
         */
        private CIMValue groupNames_array = null;
        private CIMValue groupIds_array = null;
        private CIMValue cpuEnts_array = null;
        private CIMValue cpuUtils_array = null;
        
        private CIMValue memEnts_array = null;
        private CIMValue memUtils_array = null;
        private CIMValue memUpperBounds_array = null;
        private CIMValue memProcs_array = null;
        private CIMValue mrgEnts_array = null;
        private CIMValue mrgLockableUsed_array = null;
        private CIMValue mrgTotalUsed_array = null;
        private CIMValue mrgPagesIO_array = null;
        private CIMValue diskRowSizes_array = null;
        private CIMValue diskDevices_matrix = null;
        private CIMValue diskEnts_matrix = null;
        private CIMValue diskUtils_matrix = null;
        private CIMValue diskTrans_matrix = null;
        private CIMValue cpuUpperBounds_array = null;

        /**
         * These six are read into stats slots 16 to 21, after the disk matrices and before
         * cpuUpperBounds.
         */
        private CIMValue mrgGroupNames_array = null;
        private CIMValue mrgGroupIds_array = null;
        private CIMValue memGroupNames_array = null;
        private CIMValue memGroupIds_array = null;
        /**
         * The Stats suffix keeps these apart from diskGroupNames_array, which the config fetch
         * fills from a property with the same name, diskGroupNames.
         */
        private CIMValue diskGroupNamesStats_array = null;
        private CIMValue diskGroupIdsStats_array = null;

        /**
         * Slot count for wbem_prop_config. getwbemResParConfig reads exactly 40 properties into
         * slots 0 to 39.
         */
        private int num_HP_ResParConfig = 40;
        private CIMValue configFilename = null;
        private CIMValue errorMessages_array = null; // for get_config
        private CIMValue totGroupRecords = null; // for get_config
        /**
         * Holds the config property groupNames. The stats fetch puts its cpuGroupNames into
         * groupNames_array instead, and each list has its own accessor.
         */
        private CIMValue groupNamesConfig_array = null; // for get_config
        private CIMValue groupTypes_array = null; // for get_config
        private CIMValue groupIdsConfig_array = null; // for get_config
        private CIMValue groupShares_array = null; // for get_config
        private CIMValue groupCpuCaps_array = null; // for get_config
        private CIMValue groupCpus_array = null; // for get_config
        private CIMValue groupCpuLists_matrix = null; // for get_config
        private CIMValue groupHtEnabled_array = null; // for get_config
        private CIMValue totMemRecords = null; // for get_config

        /**
         * shmemGroupNames and shmemShares are read last by the config fetch, into slots 38 and 39,
         * though they are declared here among the first config fields.
         */
        private CIMValue shmemGroupNames_array = null; // for get_config
        private CIMValue shmemShares_array = null; // for get_config
        /**
         * memGroupNamesConfig_array takes the config property memGroupNames; memGroupNames_array
         * above takes the stats property of that name.
         */
        private CIMValue memGroupNamesConfig_array = null; // for get_config

        private CIMValue memShares_array = null; // for get_config
        private CIMValue memCaps_array = null; // for get_config
        private CIMValue memSuppress_array = null; // for get_config
        private CIMValue memImports_array = null; // for get_config
        private CIMValue memExports_array = null; // for get_config
        private CIMValue memLockables_array = null; // for get_config
        private CIMValue totAppRecords = null; // for get_config
        private CIMValue appNames_array = null; // for get_config
        private CIMValue appGroupNames_array = null; // for get_config
        private CIMValue appAltNames_array = null; // for get_config
        private CIMValue totDiskRecords = null; // for get_config
        private CIMValue diskVolumes_array = null; // for get_config
        private CIMValue diskGroupNames_array = null; // for get_config
        private CIMValue diskShares_array = null; // for get_config

        private CIMValue totScompRecords = null; // for get_config
        private CIMValue scompGroupNames_array = null; // for get_config

        private CIMValue totUxgrpRecords = null; // for get_config
        private CIMValue uxgrpGroupNames_array = null; // for get_config

        private CIMValue totUserRecords = null; // for get_config
        private CIMValue userNames_array = null; // for get_config
        private CIMValue userTotAltGroups_array = null; // for get_config
        private CIMValue userAltGroupNames_matrix = null; // for get_config
        private CIMValue userInitialGroupNames_array = null; // for get_config

        private CIMValue uxgrpCompartmentNames_array = null; // for get_config
        private CIMValue scompCompartmentNames_array = null; // for get_config

        /**
         * Status codes shared by all four fetches. Each fetch first resets them to -1, then sets 0
         * on success or 1 on CIMException; getwbemResParStats also uses 3, 4 and 5 for wbem_enum.
         * Because every fetch resets them, they describe only the latest fetch, and a caller must
         * read them before starting another.
         */
        private int wbem_conn = -1;
        private int wbem_enum = -1;
        private int wbem_close = -1;

        /**
         * Each array's length comes from the matching num_ field when the instance is created: 14,
         * 13, 24 and 40 slots. The arrays are allocated once and reused; each fetch rewrites its
         * own array in place.
         */
        private int[] wbem_prop_service = new int[num_HP_ResParService];
        private int[] wbem_prop_avail = new int[num_HP_ResParAvail];
        private int[] wbem_prop_stats = new int[num_HP_ResParStats];
        private int[] wbem_prop_config = new int[num_HP_ResParConfig];
        /**
         * Every fetch opens its client with a CIMNameSpace built from these two values.
         */
        private static final String ROOT_NAMESPACE = "root/cimv2";
        private static final String HOST_NAME = "localhost";
        /**
         * Passed unchanged to setTimeout on each new client.
         */
        private static final int NORMAL_TIMEOUT = 60000;
        /**
         * Class names used to build the object path of each fetch.
         */
        private static final String HP_RESPAR_AVAIL = "HP_ResParAvail";
        private static final String HP_RESPAR_STATS = "HP_ResParStats";
        private static final String HP_RESPAR_CONFIG = "HP_ResParConfig";
        private static final String HP_RESPAR_SERVICE = "HP_ResParService";

    // Set the namespace, then have the cimClient get the instances of the provider.


        public void getwbemResParAvail(){

        // Each call builds an object path for the avail class with two fixed keys, resets its
        // flags and the status codes, and opens its own client. It then enumerates instances,
        // copies 13 properties per instance into fields, and closes the client. No client is kept
        // between calls.
        CIMClient cimClient = null; 
        CIMNameSpace ns = null;
            
        // The key values are fixed strings; no argument feeds them.
        CIMObjectPath objPath = new CIMObjectPath(HP_RESPAR_AVAIL);
        objPath.addKey("totActiveCpus",new CIMValue("1"));
        objPath.addKey("cpuIds",new CIMValue("0"));
        int pval=0;
        // All 13 flags start at -1. The loop below only ever writes 1 (value null), never 0, so
        // after a good read a slot still shows -1. Here -1 means "not flagged null", and it looks
        // the same whether the property was read or the loop never ran.
        for(pval=0; pval<num_HP_ResParAvail; pval++){
            wbem_prop_avail[pval]=-1;}
        wbem_conn=-1;
        wbem_close=-1;
        wbem_enum=-1;
        try{
            ns = new CIMNameSpace(HOST_NAME, ROOT_NAMESPACE);
            cimClient = new VsLocalCIMClient(ns);
            cimClient.setTimeout(NORMAL_TIMEOUT);
            // wbem_conn becomes 0 only if the namespace, client and timeout steps all succeed. If
            // setTimeout throws, cimClient is already set, so wbem_conn is 1 and yet the
            // enumeration below still runs on that client.
            wbem_conn=0;
        }catch(CIMException ex){
            wbem_conn=1;}
        Vector properties = new Vector();
        properties.addElement("totActiveCpus");
        properties.addElement("cpuIds");
        String[] propertyList = new String[properties.size()];
        properties.toArray(propertyList);
        boolean deepInheritance = true;
        boolean localOnly = true;
        boolean includeQualifiers = false;
        boolean includeClassOrigin = false;

        // A failed connect leaves cimClient null. The enumeration is then not reached, so
        // wbem_enum stays -1.
        if(cimClient != null)
        try{
        pval=0;
        for(Enumeration cimInstances = cimClient.enumerateInstances(objPath,
                                                                    deepInheritance,
                                                                    localOnly,
                                                                    includeQualifiers,
                                                                    includeClassOrigin,null); 
                cimInstances.hasMoreElements();)
        {
        // ...and again for each later instance, so every instance marks the same 13 slots.
        pval=0;
        // Each element is cast to CIMInstance; an element of another type would throw
        // ClassCastException, which nothing here catches.
        CIMInstance thisInstance = (CIMInstance)cimInstances.nextElement();

                // Slots follow read order, not field order: 0 totActiveCpus, 1 maxFssGroups, 2
                // psetsAvail, 3 totMem, 4 mrgsAvail, 5 sharedMrgsAvail, 6 diskBandwidthAvail, 7
                // scompAvail, 8 totDiskDevices, 9 diskDevices, 10 perGrpCpuCappingAvail, 11
                // htAvail, 12 memControlsAvail.
                CIMProperty property = thisInstance.getProperty("totActiveCpus");
                totActiveCpus = property.getValue();
                // A 1 set for one instance is never cleared by a later one. With two instances, a
                // slot is 1 if either had a null value, while the fields keep the last instance's
                // values.
                if(totActiveCpus == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("maxFssGroups");
                maxFssGroups = property.getValue();
                if(maxFssGroups == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("psetsAvail");
                psetsAvail = property.getValue();
                if(psetsAvail == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("totMem");
                totMem = property.getValue();
                if(totMem == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("mrgsAvail");
                mrgsAvail = property.getValue();
                if(mrgsAvail == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("sharedMrgsAvail");
                sharedMrgsAvail = property.getValue();
                if(sharedMrgsAvail == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("diskBandwidthAvail");
                diskBandwidthAvail = property.getValue();
                if(diskBandwidthAvail == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("scompAvail");
                scompAvail = property.getValue();
                if(scompAvail == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("totDiskDevices");
                totDiskDevices = property.getValue();
                if(totDiskDevices == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("diskDevices");
                diskDevices_array = property.getValue();
                if(diskDevices_array == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("perGrpCpuCappingAvail");
                perGrpCpuCappingAvail = property.getValue();
                if(perGrpCpuCappingAvail == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("htAvail");
                htAvail = property.getValue();
                if(htAvail == null){
                        wbem_prop_avail[pval]=1;}
                pval++;
                property = thisInstance.getProperty("memControlsAvail");
                memControlsAvail = property.getValue();
                if(memControlsAvail == null){
                        wbem_prop_avail[pval]=1;}
                
            }
        // Reached when the enumeration finishes without CIMException, including when it yields no
        // instances. In that case every flag stays -1 and the fields keep whatever an earlier call
        // left.
        wbem_enum=0;
        }
            catch(CIMException vswe)
            {               
                // A CIMException partway through leaves the fields read so far from the current
                // instance beside older values for the rest, with wbem_enum 1 marking the mix.
                wbem_enum=1;
            }
        // Close runs after both the success and failure paths. wbem_close becomes 0 even when
        // cimClient is null and no close happened, so a failed connect ends with conn 1, enum -1
        // and close 0.
        try{
        if(cimClient != null){
            cimClient.close();}
        wbem_close=0;
        }catch(CIMException ce){
            wbem_close=1;
        }
        }

      /**
       * Fetches the config class for the given configFile, which becomes the configFilename key of
       * the object path, and reads 40 properties from every enumerated instance. It follows the
       * same connect, enumerate and close steps and status codes as getwbemResParAvail, but each
       * read sets its flag to 0 or 1.
       */
      public void getwbemResParConfig(String configFile){

         CIMObjectPath objPath = null;
         CIMClient cimClient = null; 
        CIMNameSpace ns = null;
        
        objPath = new CIMObjectPath(HP_RESPAR_CONFIG);
        objPath.addKey("configFilename", new CIMValue(configFile));
        int pval=0;
        // All 40 slots start at -1. A slot still at -1 after the call means the loop never reached
        // it: no connection, a CIMException before that read, or no instance at all.
        for(pval=0; pval<num_HP_ResParConfig; pval++){
            wbem_prop_config[pval]=-1;}
        wbem_enum=-1;
        wbem_close=-1;
        wbem_conn=-1;
        try{
            ns = new CIMNameSpace(HOST_NAME, ROOT_NAMESPACE);
            cimClient = new VsLocalCIMClient(ns);
            cimClient.setTimeout(NORMAL_TIMEOUT);
            wbem_conn=0;
        }catch(CIMException ex){
            wbem_conn=1;}
        Vector properties = new Vector();
        String[] propertyList = new String[properties.size()];
        properties.toArray(propertyList);
        boolean deepInheritance = true;
        boolean localOnly = true;
        boolean includeQualifiers = false;
        boolean includeClassOrigin = false;

        // As in getwbemResParAvail, a failed connect leaves wbem_enum at -1.
        if(cimClient != null)
        try{
            pval=0;
            for(Enumeration cimInstances = cimClient.enumerateInstances(objPath,
                    deepInheritance,
                    localOnly,
                    includeQualifiers,
                    includeClassOrigin,null);
            cimInstances.hasMoreElements();
            ){
                pval=0;
                CIMInstance thisInstance = (CIMInstance)cimInstances.nextElement();
                // Slot order: 0 configFilename, 1 errorMessages, 2 totGroupRecords, 3 groupNames,
                // 4 groupTypes, 5 groupIds, 6 groupShares, 7 groupCpuCaps, 8 groupCpus, 9
                // groupCpuLists, 10 groupHtEnabled, 11 totMemRecords, 12 memGroupNames, 13 to 18
                // memShares through memLockables, 19 to 22 the app block, 23 to 26 the disk block,
                // 27 to 29 scomp, 30 to 32 uxgrp, 33 to 37 user, 38 shmemGroupNames, 39
                // shmemShares.
                CIMProperty property = thisInstance.getProperty("configFilename");
                configFilename = property.getValue();
                // Unlike the avail and service fetches, each read writes 0 or 1. With several
                // instances the last instance decides every slot, just as it decides every field.
                if(configFilename == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("errorMessages");
                errorMessages_array = property.getValue();
                if(errorMessages_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("totGroupRecords");
                totGroupRecords = property.getValue();
                if(totGroupRecords == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("groupNames");
                groupNamesConfig_array = property.getValue();
                if(groupNamesConfig_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("groupTypes");
                groupTypes_array = property.getValue();
                if(groupTypes_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("groupIds");
                groupIdsConfig_array = property.getValue();
                if(groupIdsConfig_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("groupShares");
                groupShares_array = property.getValue();
                if(groupShares_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("groupCpuCaps");
                groupCpuCaps_array = property.getValue();
                if(groupCpuCaps_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("groupCpus");
                groupCpus_array = property.getValue();
                if(groupCpus_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("groupCpuLists");
                groupCpuLists_matrix = property.getValue();
                if(groupCpuLists_matrix == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("groupHtEnabled");
                groupHtEnabled_array = property.getValue();
                if(groupHtEnabled_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                // totMemRecords sits in slot 11, between the group block and the memory block;
                // code that indexes the flags by position needs this read order, not the field
                // declaration order.
                property = thisInstance.getProperty("totMemRecords");
                totMemRecords = property.getValue();
                if(totMemRecords == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("memGroupNames");
                memGroupNamesConfig_array = property.getValue();
                if(memGroupNamesConfig_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("memShares");
                memShares_array = property.getValue();
                if(memShares_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("memCaps");
                memCaps_array = property.getValue();
                if(memCaps_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("memSuppress");
                memSuppress_array = property.getValue();
                if(memSuppress_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("memImports");
                memImports_array = property.getValue();
                if(memImports_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("memExports");
                memExports_array = property.getValue();
                if(memExports_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("memLockables");
                memLockables_array = property.getValue();
                if(memLockables_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("totAppRecords");
                totAppRecords = property.getValue();
                if(totAppRecords == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("appNames");
                appNames_array = property.getValue();
                if(appNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("appGroupNames");
                appGroupNames_array = property.getValue();
                if(appGroupNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("appAltNames");
                appAltNames_array = property.getValue();
                if(appAltNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("totDiskRecords");
                totDiskRecords = property.getValue();
                if(totDiskRecords == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("diskVolumes");
                diskVolumes_array = property.getValue();
                if(diskVolumes_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("diskGroupNames");
                diskGroupNames_array = property.getValue();
                if(diskGroupNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("diskShares");
                diskShares_array = property.getValue();
                if(diskShares_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("totScompRecords");
                totScompRecords = property.getValue();
                if(totScompRecords == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                // Compartment names are read before group names here, so scompCompartmentNames is
                // slot 28 and scompGroupNames slot 29; the uxgrp block below repeats this order in
                // slots 31 and 32.
                property = thisInstance.getProperty("scompCompartmentNames");
                scompCompartmentNames_array = property.getValue();
                if(scompCompartmentNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("scompGroupNames");
                scompGroupNames_array = property.getValue();
                if(scompGroupNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("totUxgrpRecords");
                totUxgrpRecords = property.getValue();
                if(totUxgrpRecords == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("uxgrpCompartmentNames");
                uxgrpCompartmentNames_array = property.getValue();
                if(uxgrpCompartmentNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}

                pval++;
                property = thisInstance.getProperty("uxgrpGroupNames");
                uxgrpGroupNames_array = property.getValue();
                if(uxgrpGroupNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("totUserRecords");
                totUserRecords = property.getValue();
                if(totUserRecords == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("userNames");
                userNames_array = property.getValue();
                if(userNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                // userInitialGroupNames (slot 35) is read before userTotAltGroups (36) and
                // userAltGroupNames (37), the reverse of their field declarations.
                property = thisInstance.getProperty("userInitialGroupNames");
                userInitialGroupNames_array = property.getValue();
                if(userInitialGroupNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("userTotAltGroups");
                userTotAltGroups_array = property.getValue();
                if(userTotAltGroups_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("userAltGroupNames");
                userAltGroupNames_matrix = property.getValue();
                if(userAltGroupNames_matrix == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("shmemGroupNames");
                shmemGroupNames_array = property.getValue();
                if(shmemGroupNames_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
                pval++;
                property = thisInstance.getProperty("shmemShares");
                shmemShares_array = property.getValue();
                if(shmemShares_array == null){
                    wbem_prop_config[pval]=1;}
                else{
                    wbem_prop_config[pval]=0;}
            }
            // Set once the loop ends without CIMException. Zero instances also give 0, with all 40
            // flags left at -1.
            wbem_enum=0;
        }
        catch(CIMException vswe)
        {
            wbem_enum=1;
        }
        // wbem_close=0 sits outside the if, so it runs whenever close does not throw, including
        // when cimClient is null and nothing was closed.
        try{
            if(cimClient != null){
                cimClient.close();}
                wbem_close=0;
            }catch(CIMException ce){
                wbem_close=1;
        }
    }

      /**
       * Get the resource statistics.
       */
    public void getwbemResParStats(String samplePeriod, String includeSys){
        // Fetches one stats instance with getInstance rather than enumerating, keyed by the
        // caller's samplePeriod and includeSys strings. wbem_enum ends as 0 after all reads, 4
        // when no instance came back, or 5 when a NullPointerException hits the reads; it stays -1
        // only when the connect failed. Flags are set to 0 or 1 per read, and slot 23 is never
        // written.
        CIMInstance cimInstance = null;
        CIMClient cimClient = null; 
        CIMNameSpace ns = null;
            
        // Only this path carries the namespace as well as the class name; the other fetches give
        // only the class name.
        CIMObjectPath objPath = new CIMObjectPath(HP_RESPAR_STATS,ROOT_NAMESPACE);
        objPath.addKey("samplePeriod", new CIMValue(samplePeriod));
        objPath.addKey("includeSys", new CIMValue(includeSys));
        int pval=0;
        for(pval=0; pval<num_HP_ResParStats; pval++){
            wbem_prop_stats[pval]=-1;}
        wbem_conn=-1;
        wbem_close=-1;
        wbem_enum=-1;
        try{
            ns = new CIMNameSpace(HOST_NAME, ROOT_NAMESPACE);
            cimClient = new VsLocalCIMClient(ns);
            cimClient.setTimeout(NORMAL_TIMEOUT);
            wbem_conn=0;
        }catch(CIMException ex){
            // A failed connect returns at once, so the flags and wbem_enum stay -1, and wbem_close
            // stays -1 because no close is attempted. A NullPointerException during setup is
            // handled the same way.
            wbem_conn=1;
            return;
        }catch(NullPointerException npex){
            wbem_conn=1;
            return;
        }
        // These 26 names form the property list passed to getInstance. The list includes the two
        // key names and memProcs, which the reads below do not copy.
        Vector properties = new Vector();
        properties.addElement("samplePeriod");
        properties.addElement("includeSys");
        properties.addElement("cpuGroupNames");
        properties.addElement("cpuGroupIds");
        properties.addElement("cpuEnts");
        properties.addElement("cpuUtils");
        properties.addElement("memEnts");
        properties.addElement("memUtils");
        properties.addElement("memUpperBounds");
        properties.addElement("memProcs");
        properties.addElement("mrgEnts");
        properties.addElement("mrgLockableUsed");
        properties.addElement("mrgTotalUsed");
        properties.addElement("mrgPagesIO");
        properties.addElement("diskRowSizes");
        properties.addElement("diskDevices");
        properties.addElement("diskEnts");
        properties.addElement("diskUtils");
        properties.addElement("diskTrans");
        properties.addElement("cpuUpperBounds");
        properties.addElement("mrgGroupNames");
        properties.addElement("mrgGroupIds");
        properties.addElement("memGroupNames");
        properties.addElement("memGroupIds");
        properties.addElement("diskGroupNames");
        properties.addElement("diskGroupIds");

        String[] propertyList = new String[properties.size()];
        properties.toArray(propertyList);
        boolean deepInheritance = true;
        boolean localOnly = true;
        boolean includeQualifiers = false;
        boolean includeClassOrigin = false;

        try{  
            cimInstance = cimClient.getInstance(objPath,localOnly,includeQualifiers,includeClassOrigin,propertyList);
            }
            catch(CIMException vswe)
            {
                wbem_enum=1;
            }catch(NullPointerException npex){
                wbem_enum=3;
            } 

        try{
            // A null instance skips the reads below, and the client is still closed. This step
            // sets wbem_enum to 4 even when the call above had set it to 1 or 3, so after a failed
            // getInstance the caller sees 4.
            if(cimInstance == null){
                wbem_enum=4;
            }
            else{
                // Slot map: 0 cpuEnts, 1 cpuGroupNames, 2 cpuGroupIds, 3 cpuUtils, 4 memEnts, 5
                // memUtils, 6 memUpperBounds, 7 mrgEnts, 8 mrgLockableUsed, 9 mrgTotalUsed, 10
                // mrgPagesIO, 11 diskRowSizes, 12 to 15 diskDevices, diskEnts, diskUtils and
                // diskTrans, 16 mrgGroupNames, 17 mrgGroupIds, 18 memGroupNames, 19 memGroupIds,
                // 20 diskGroupNames, 21 diskGroupIds, 22 cpuUpperBounds.
                pval=0;
                CIMProperty property = cimInstance.getProperty("cpuEnts");
                cpuEnts_array = property.getValue();
                if(cpuEnts_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("cpuGroupNames");
                groupNames_array = property.getValue();
                if(groupNames_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("cpuGroupIds");
                groupIds_array = property.getValue();
                if(groupIds_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("cpuUtils");
                cpuUtils_array = property.getValue();
                if(cpuUtils_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("memEnts");
                memEnts_array = property.getValue();
                if(memEnts_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("memUtils");
                memUtils_array = property.getValue();
                if(memUtils_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("memUpperBounds");
                memUpperBounds_array = property.getValue();
                if(memUpperBounds_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("mrgEnts");
                mrgEnts_array = property.getValue();
                if(mrgEnts_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("mrgLockableUsed");
                mrgLockableUsed_array = property.getValue();
                if(mrgLockableUsed_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("mrgTotalUsed");
                mrgTotalUsed_array = property.getValue();
                if(mrgTotalUsed_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("mrgPagesIO");
                mrgPagesIO_array = property.getValue();
                if(mrgPagesIO_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("diskRowSizes");
                diskRowSizes_array = property.getValue();
                if(diskRowSizes_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("diskDevices");
                diskDevices_matrix = property.getValue();
                if(diskDevices_matrix == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("diskEnts");
                diskEnts_matrix = property.getValue();
                if(diskEnts_matrix == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("diskUtils");
                diskUtils_matrix = property.getValue();
                if(diskUtils_matrix == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("diskTrans");
                diskTrans_matrix = property.getValue();
                if(diskTrans_matrix == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("mrgGroupNames");
                mrgGroupNames_array = property.getValue();
                if(mrgGroupNames_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("mrgGroupIds");
                mrgGroupIds_array = property.getValue();
                if(mrgGroupIds_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("memGroupNames");
                memGroupNames_array = property.getValue();
                if(memGroupNames_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("memGroupIds");
                memGroupIds_array = property.getValue();
                if(memGroupIds_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("diskGroupNames");
                diskGroupNamesStats_array = property.getValue();
                if(diskGroupNamesStats_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}
                pval++;
                property = cimInstance.getProperty("diskGroupIds");
                diskGroupIdsStats_array = property.getValue();
                if(diskGroupIdsStats_array == null){
                    wbem_prop_stats[pval]=1;}
                else{
                    wbem_prop_stats[pval]=0;}  
                pval++;
                // cpuUpperBounds is read last, into slot 22, though its name comes earlier in the
                // property list. No pval++ follows, so slot 23 stays -1.
                property = cimInstance.getProperty("cpuUpperBounds");
                cpuUpperBounds_array = property.getValue();
                if(cpuUpperBounds_array == null){
                    wbem_prop_stats[pval]=1;
                }
                else{
                    wbem_prop_stats[pval]=0;}
                // Set only after all 23 reads, so 0 means every slot from 0 to 22 holds 0 or 1.
                wbem_enum=0;
           }      
        }catch(NullPointerException npex){
            // wbem_enum is -1 here, because this block is entered only after a successful
            // getInstance and 0 is set only at its end, so the sum is 5. Fields read before the
            // failing property hold new values; later fields keep their old values and their flags
            // stay -1.
            wbem_enum=wbem_enum+6;}
        // Reached on every path past the connect, so each successful connect gets one close
        // attempt. wbem_close=0 sits outside the if.
        try{
            if(cimClient != null){
                cimClient.close();}
                wbem_close=0;
            }catch(CIMException ce){
                wbem_close=1;
            }catch(NullPointerException npex){
                wbem_close=1;
        }
    }

    // Get global resource management services parameters.

   public void getwbemResParService(){
        // Fetches the service class with two fixed keys and reads 14 properties per instance,
        // setting flags only to 1 as getwbemResParAvail does, then closes the client. It then
        // turns the first eight values into -1, 0 or 1 states and the two polling values into
        // ints. That step runs after the close, so it works from fields only.
        CIMClient cimClient = null; 
        CIMNameSpace ns = null;
       
//Create the object path.

        CIMObjectPath objPath = new CIMObjectPath(HP_RESPAR_SERVICE);
        // The key values are fixed strings; no argument feeds them.
        objPath.addKey("memPollingInterval",new CIMValue("0"));
        objPath.addKey("appPollingInterval",new CIMValue("0"));
        int pval=0;
        for(pval=0; pval<num_HP_ResParService; pval++){
            wbem_prop_service[pval]=-1;}
        wbem_conn=-1;
        wbem_close=-1;
        wbem_enum=-1;
        try{
            ns = new CIMNameSpace(HOST_NAME, ROOT_NAMESPACE);
            cimClient = new VsLocalCIMClient(ns);
            cimClient.setTimeout(NORMAL_TIMEOUT);
            wbem_conn=0;
        }catch(CIMException ex){
            wbem_conn=1;}
        Vector properties = new Vector();
        properties.addElement("memPollingInterval");
        properties.addElement("appPollingInterval");

        String[] propertyList = new String[properties.size()];
        properties.toArray(propertyList);
        boolean deepInheritance = true;
        boolean localOnly = true;
        boolean includeQualifiers = false;
        boolean includeClassOrigin = false;

        try{
            for(Enumeration cimInstances = cimClient.enumerateInstances(objPath,
                    deepInheritance,
                    localOnly,
                    includeQualifiers,
                    includeClassOrigin,null);
            cimInstances.hasMoreElements();
            ){
                // Slot map: 0 cpuManagerEnabled, 1 memManagerEnabled, 2 diskManagerEnabled, 3
                // appManagerEnabled, 4 cpuCappingEnabled, 5 memCappingEnabled, 6
                // appLoggingEnabled, 7 memLoggingEnabled, 8 memPollingInterval, 9
                // appPollingInterval, 10 serviceType, 11 serviceCaptions, 12 serviceVersion, 13
                // serviceConfigFile. The code below indexes slots 0 to 9 by number, so reordering
                // these reads changes which flag gates which state.
                pval=0;
                CIMInstance thisInstance = (CIMInstance)cimInstances.nextElement();
                CIMProperty property = thisInstance.getProperty("cpuManagerEnabled");
                cpuManagerEnabled = property.getValue();
                if(cpuManagerEnabled == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("memManagerEnabled");

                memManagerEnabled = property.getValue();
                if(memManagerEnabled == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("diskManagerEnabled");
                diskManagerEnabled = property.getValue();
                if(diskManagerEnabled == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("appManagerEnabled");
                appManagerEnabled = property.getValue();
                if(appManagerEnabled == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("cpuCappingEnabled");
                cpuCappingEnabled = property.getValue();
                if(cpuCappingEnabled == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("memCappingEnabled");
                memCappingEnabled = property.getValue();
                if(memCappingEnabled == null){ 
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("appLoggingEnabled");
                appLoggingEnabled = property.getValue();
                if(appLoggingEnabled == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("memLoggingEnabled");
                memLoggingEnabled = property.getValue();
                if(memLoggingEnabled == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("memPollingInterval");
                memPollingInterval = property.getValue();
                if(memPollingInterval == null){
                        wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("appPollingInterval");
                appPollingInterval = property.getValue();
                if(appPollingInterval == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("serviceType");
                serviceType = property.getValue();
                if(serviceType == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("serviceCaptions");
                serviceCaptions_array = property.getValue();
                if(serviceCaptions_array == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("serviceVersion");
                serviceVersion = property.getValue();
                if(serviceVersion == null){
                    wbem_prop_service[pval]=1;}
                pval++;
                property = thisInstance.getProperty("serviceConfigFile");
                serviceConfigFile = property.getValue();
                if(serviceConfigFile == null){
                    wbem_prop_service[pval]=1;}
            }
            // Set when the enumeration finishes without CIMException, even with zero instances,
            // which leaves every service flag at -1.
            wbem_enum=0;
        }
        catch(CIMException vswe)
        {
            // With wbem_enum 1, all eight states and both intervals below become -1, whatever was
            // read before the exception.
            wbem_enum=1;
        }
        
        // Same close rule as the other fetches: wbem_close becomes 0 unless close throws.
        try{
            if(cimClient != null){
                cimClient.close();}
                wbem_close=0;
            
            }catch(CIMException ce){
                wbem_close=1;
         }
                
                
        // Each of the eight on/off states follows one pattern: -1 if wbem_conn or wbem_enum is 1
        // or its flag slot is 1, otherwise the wrapped value's text compared with "true" ignoring
        // case. For example "TRUE" gives 1 and "false" gives 0, and any other text, such as "yes",
        // also gives 0. A flag still at -1 does not select -1.
        String cpume = null;
        // Slot 0 gates cpustate; slots 1 to 7 gate the states that follow, in read order.
        if(wbem_conn==1 || wbem_enum==1 || wbem_prop_service[0]==1){
        cpustate=-1;}
        else{ 
            cpume = cpuManagerEnabled.getValue().toString();
            if(cpume.equalsIgnoreCase("true")){
                cpustate=1;}
            else{
               cpustate=0;}
        }
                
                
                
        String memme = null;
        if(wbem_conn==1 || wbem_enum==1 || wbem_prop_service[1]==1){
        memmanstate=-1;}
        else{ 
               memme = memManagerEnabled.getValue().toString();
            if(memme.equalsIgnoreCase("true")){
                memmanstate=1;}
            else{
               memmanstate=0;}
        }
                        
        String diskme = null;
            if(wbem_conn==1 || wbem_enum==1 || wbem_prop_service[2]==1){
                diskstate=-1;}
            else{ 
                diskme = diskManagerEnabled.getValue().toString();
                if(diskme.equalsIgnoreCase("true")){
                    diskstate=1;}
                else{
                    diskstate=0;}
            }
        String appme = null;
            if(wbem_conn==1 || wbem_enum==1 || wbem_prop_service[3]==1){
                appmanstate=-1;}
            else{ 
                appme = appManagerEnabled.getValue().toString();
                if(appme.equalsIgnoreCase("true")){
                    appmanstate=1;}
                else{
                    appmanstate=0;}
            }
        String cpuce = null;
            if(wbem_conn==1 || wbem_enum==1 || wbem_prop_service[4]==1){
                cpucapstate=-1;}
            else{ 
                cpuce = cpuCappingEnabled.getValue().toString()  ;
                if(cpuce.equalsIgnoreCase("true")){
                    cpucapstate=1;}
                else{
                    cpucapstate=0;}
            }
        String memce = null;
            if(wbem_conn==1 || wbem_enum==1 || wbem_prop_service[5]==1){
                memcapstate=-1;}
            else{ 
                memce = memCappingEnabled.getValue().toString();
                if(memce.equalsIgnoreCase("true")){
                    memcapstate=1;}
                else{
                    memcapstate=0;}
            }
        String apple = null;
            if(wbem_conn==1 || wbem_enum==1 || wbem_prop_service[6]==1){
                applogstate=-1;}
            else{ 
                apple = appLoggingEnabled.getValue().toString();
                if(apple.equalsIgnoreCase("true")){
                    applogstate=1;}
                else{
                   applogstate=0;}
            }
        String memle = null;
            if(wbem_conn==1 || wbem_enum==1 || wbem_prop_service[7]==1){
                memlogstate=-1;}
            else{ 
                memle = memLoggingEnabled.getValue().toString()  ;
                if(memle.equalsIgnoreCase("true")){
                    memlogstate=1;}
                else{
                    memlogstate=0;}
            }
        // The polling intervals use slots 8 and 9 under the same -1 rule, but their text goes
        // through Integer.parseInt. "30" gives 30, and text that is not a plain int throws
        // NumberFormatException out of the method, after the client is closed and the eight states
        // are set.
        String mempi = null;
            if(wbem_conn==1 || wbem_enum==1 || wbem_prop_service[8]==1){
                mempollinterval=-1;}
            else{ 
                mempi = memPollingInterval.getValue().toString();
                mempollinterval = Integer.parseInt(mempi);
            }
        String apppi = null;
            if(wbem_conn==1 || wbem_enum==1 || wbem_prop_service[9]==1){
                apppollinterval=-1;}
            else{ 
                apppi = appPollingInterval.getValue().toString()  ;
                apppollinterval = Integer.parseInt(apppi);
            }
    }
                
    // Accessor methods for individual GUI components to use.

    public Vector getdiskRowSizesVector()
      {
        // The Vector accessors return the object from the field's getValue(), cast to Vector. The
        // field must have been filled by the matching fetch, and a value of another type throws
        // ClassCastException. diskRowSizes is stats slot 11.
        return (Vector)diskRowSizes_array.getValue();
      }

    /**
     * Returns the stats diskDevices (slot 12); the avail property of the same name comes from
     * getdiskDevicesAvailVector.
     */
    public Vector getdiskDevicesVector()
    {
        return (Vector)diskDevices_matrix.getValue();
    }

    /**
     * cpuEnts is stats slot 0 and cpuUtils slot 3.
     */
    public Vector getcpuEntsVector()
      {
        return (Vector)cpuEnts_array.getValue();
      }

    public Vector getcpuUtilsVector()
      {
        return (Vector)cpuUtils_array.getValue();
      }
    
    /**
     * memEnts is stats slot 4 and memUtils slot 5.
     */
    public Vector getmemEntsVector()
    {
      return (Vector)memEnts_array.getValue();
    }
    
    /**
     * mrgEnts is stats slot 7; mrgLockableUsed, mrgTotalUsed and mrgPagesIO are slots 8 to 10.
     */
    public Vector getmrgEntsVector()
    {
        return (Vector)mrgEnts_array.getValue();
    }

    public Vector getmemUtilsVector()
    {
        return (Vector)memUtils_array.getValue();
    }

    /**
     * cpuUpperBounds comes from stats slot 22, the last one read.
     */
    public Vector getcpuUpperBoundsVector()
    {
        return (Vector)cpuUpperBounds_array.getValue();
    }

    public Vector getmemUpperBoundsVector()
    {
        return (Vector)memUpperBounds_array.getValue();
    }
    
    public Vector getmrgTotalUsedVector()
    {
        return (Vector)mrgTotalUsed_array.getValue();
    }
    
    public Vector getmrgPagesIOVector()
    {
        return (Vector)mrgPagesIO_array.getValue();
    }
    
    public Vector getmrgLockableUsedVector()
    {
        return (Vector)mrgLockableUsed_array.getValue();
    }
    
/**
 * The three disk matrices come from stats slots 13 to 15.
 */
public Vector getdiskEntsVector()
   {
       return (Vector)diskEnts_matrix.getValue();
   }
    
public Vector getdiskUtilsVector()
  {
      return (Vector)diskUtils_matrix.getValue();
  }

public Vector getdiskTransVector()
   {
       return (Vector)diskTrans_matrix.getValue();
   }

   /**
    * Returns the stats cpuGroupNames, not the config groupNames, which getgroupNameConfigVector
    * returns.
    */
   public Vector getgroupNameVector()
    {
        return (Vector)groupNames_array.getValue();
    }
    
    /**
     * Each call wraps the value in a new Vector, as do the other three stats id accessors below.
     * This is a shallow copy: callers may add or remove entries without touching the stored list,
     * but the elements are shared.
     */
    public Vector getgroupIdsVector()
    {
        return new Vector((Vector)(groupIds_array.getValue()));
    }
    
    public Vector getmrgGroupNamesVector()
    {
        return (Vector)mrgGroupNames_array.getValue();
    }
    
    public Vector getmrgGroupIdsVector()
    {
        return new Vector((Vector)(mrgGroupIds_array.getValue()));
    }
    
    public Vector getmemGroupNamesVector()
    {
        return (Vector)memGroupNames_array.getValue();
    }
    
    public Vector getmemGroupIdsVector()
    {
        return new Vector((Vector)(memGroupIds_array.getValue()));
    }
    
    public Vector getdiskGroupNamesStatsVector()
    {
        return (Vector)diskGroupNamesStats_array.getValue();
    }
    
    public Vector getdiskGroupIdsStatsVector()
    {
        return new Vector((Vector)(diskGroupIdsStats_array.getValue()));
    }

    /**
     * Returns the avail diskDevices, avail slot 9.
     */
    public Vector getdiskDevicesAvailVector()
    {
        return (Vector)diskDevices_array.getValue();
    }

    /**
     * These int accessors parse the CIMValue's own toString() text, whereas getserviceType and the
     * interval getters parse getValue().toString(). The text must be a plain int, or
     * Integer.parseInt throws NumberFormatException.
     */
    public int getmaxFssGroups()
    {
        return Integer.parseInt(maxFssGroups.toString());
    }
    
    public int gettotActiveCpus()
    {
        return Integer.parseInt(totActiveCpus.toString());
    }

    public int gettotMem()
    {
        return Integer.parseInt(totMem.toString());
    }

    /**
     * The on/off accessors return 1 when the CIMValue's toString() equals "true" ignoring case,
     * and 0 for any other text. They need a prior getwbemResParAvail that filled the field.
     */
    public int getdiskBandwidthAvail()
    {
        if(diskBandwidthAvail.toString().equalsIgnoreCase("true"))
            return 1;
        else
            return 0;
    }

    /**
     * memControlsAvail is avail slot 12, the last read by getwbemResParAvail.
     */
    public int getmemControlsAvail()
    {
        if(memControlsAvail.toString().equalsIgnoreCase("true"))
            return 1;
        else
            return 0;
    }

    public int getmrgsAvail()
    {
        if(mrgsAvail.toString().equalsIgnoreCase("true"))
            return 1;
        else
            return 0;
    }

    public int getpsetsAvail()
    {
        if(psetsAvail.toString().equalsIgnoreCase("true"))
            return 1;
        else
            return 0;
    }

    public int getsharedMrgsAvail()
    {
        if(sharedMrgsAvail.toString().equalsIgnoreCase("true"))
            return 1;
        else
            return 0;
    }

    /**
     * Reads scompAvail, avail slot 7.
     */
    public int getsaferAvail()
    {
        if(scompAvail.toString().equalsIgnoreCase("true"))
            return 1;
        else
            return 0;
    }

  /**
   * perGrpCpuCappingAvail is avail slot 10 and htAvail slot 11, read after the disk device list.
   */
  public int getperGrpCpuCappingAvail()
  {
      if(perGrpCpuCappingAvail.toString().equalsIgnoreCase("true"))
          return 1;
	  else
	      return 0;
  }
   
  public int gethtAvail()
   {
       if(htAvail.toString().equalsIgnoreCase("true"))
           return 1;
   	else
       	    return 0;
   }
 
 /**
  * Returns the CIMValue's toString() text as is; serviceVersion below works the same way.
  */
 public String getserviceConfigFile()
 {
     return serviceConfigFile.toString();
 }

  public String getserviceVersion()
  {
	  return serviceVersion.toString();
  }

  /**
   * Parses the wrapped value's text, not the CIMValue's own toString(), unlike gettotMem and the
   * other int accessors.
   */
  public int getserviceType()
  {
	  return Integer.parseInt(serviceType.getValue().toString());

  }

  public Vector getserviceCaptionsVector()
  {
	  return (Vector)serviceCaptions_array.getValue();
  }

  /**
   * The eight state getters return values cached by the last getwbemResParService: -1, 0 or 1.
   * Before any service fetch they return 0, the same as a disabled setting.
   */
  public int getcpuCappingEnabled()
  {
	  return cpucapstate;
  }

  public int getmemCappingEnabled()
  {
      return memcapstate;
  }
 
public int getdiskManagerEnabled()
   {
       return diskstate;
   }

public int getcpuManagerEnabled()
  {
      return cpustate;


  }

public int getappManagerEnabled()
{
    return appmanstate;
}
  
public int getmemManagerEnabled()
          {
          	  return memmanstate;
          }

public int getmemLoggingEnabled()
{
	return memlogstate;
}
  
public int getappLoggingEnabled()
    {
    	return applogstate;
    }
  

  /**
   * Reparses the field on each call instead of returning mempollinterval, so it never yields the
   * -1 sentinel and needs a service fetch that filled memPollingInterval; getappPollingInterval
   * works the same way.
   */
  public int getmemPollingInterval()
  {
	  return Integer.parseInt(memPollingInterval.getValue().toString());
  }

  public int getappPollingInterval()
  {
 	  return Integer.parseInt(appPollingInterval.getValue().toString());
  }
  
  /**
   * The record counts come from the config fetch and parse the CIMValue's toString() text, like
   * gettotMem.
   */
  public int gettotGroupRecords()
  {

	  return Integer.parseInt(totGroupRecords.toString());
  }

  public int gettotMemRecords()
  {
	  return Integer.parseInt(totMemRecords.toString());
  }

  public int gettotAppRecords()
  {
	  return Integer.parseInt(totAppRecords.toString());
  }

  public int gettotDiskRecords()
  {
	  return Integer.parseInt(totDiskRecords.toString());
  }

  /**
   * Reads totScompRecords, config slot 27.
   */
  public int gettotSaferRecords()
  {
	  return Integer.parseInt(totScompRecords.toString());
  }

  public int gettotUxgrpRecords()
{
	  return Integer.parseInt(totUxgrpRecords.toString());
}
  
public int gettotUserRecords()
{
	return Integer.parseInt(totUserRecords.toString());
}
  /**
   * Returns the config groupNames (slot 3), distinct from the stats names returned by
   * getgroupNameVector.
   */
  public Vector getgroupNameConfigVector()
  {
      return (Vector)groupNamesConfig_array.getValue();
  }

  public Vector getmemGroupNamesConfigVector()
  {
      return (Vector)memGroupNamesConfig_array.getValue();
  }

  /**
   * groupShares, groupCpuCaps and groupHtEnabled are config slots 6, 7 and 10; all need a prior
   * getwbemResParConfig.
   */
  public Vector getgroupSharesVector()
  {
      return (Vector)groupShares_array.getValue();
  }
  
  public Vector getgroupCpuCapsVector()
  {
      return (Vector)groupCpuCaps_array.getValue();
  }

  public Vector getgroupHtEnabledVector()
  {
      return (Vector)groupHtEnabled_array.getValue();
  }
  
  /**
   * Returns the value cast directly, with no new Vector around it, unlike getgroupIdsVector for
   * the stats ids.
   */
  public Vector getgroupIdsConfigVector()
  {
      return (Vector)groupIdsConfig_array.getValue();
  }

  public Vector getgroupTypesVector()
  {
      return (Vector)groupTypes_array.getValue();
  }

  /**
   * memShares is config slot 13 and memCaps slot 14.
   */
  public Vector getmemSharesVector()
  {
      return (Vector)memShares_array.getValue();
  }

  public Vector getmemCapsVector()
  {
      return (Vector)memCaps_array.getValue();
  }
  
  /**
   * Reads scompCompartmentNames, config slot 28; the next accessor reads scompGroupNames, slot 29.
   */
  public Vector getsaferCompartmentNamesVector()
  {
      return (Vector)scompCompartmentNames_array.getValue();
  }

  public Vector getsaferGroupNamesVector()
  {
      return (Vector)scompGroupNames_array.getValue();
  }

  /**
   * App names, group names and alt names are config slots 20 to 22.
   */
  public Vector getappNamesVector()
  {
	  return (Vector)appNames_array.getValue();
  }

  public Vector getappGroupNamesVector()
  {
	  return (Vector)appGroupNames_array.getValue();
  }

  public Vector getappAltNamesVector()
  {
	  return (Vector)appAltNames_array.getValue();
  }

  /**
   * Disk volumes, group names and shares are config slots 24 to 26.
   */
  public Vector getdiskVolumesVector()
  {
	  return (Vector)diskVolumes_array.getValue();
  }

  public Vector getdiskGroupNamesVector()
  {
	  return (Vector)diskGroupNames_array.getValue();
  }

  public Vector getdiskSharesVector()
  {
	  return (Vector)diskShares_array.getValue();
  }

  /**
   * uxgrpCompartmentNames is config slot 31 and uxgrpGroupNames slot 32.
   */
  public Vector getuxgrpCompartmentNamesVector()
  {
      return (Vector)uxgrpCompartmentNames_array.getValue();
  }

  public Vector getuxgrpGroupNamesVector()
  {
      return (Vector)uxgrpGroupNames_array.getValue();
  }

  /**
   * The shmem lists are config slots 38 and 39, the last two read.
   */
  public Vector getshmemGroupNamesVector()
  {
	  return (Vector)shmemGroupNames_array.getValue();
  }

  public Vector getshmemSharesVector()
  {
	  return (Vector)shmemShares_array.getValue();
  }

  /**
   * userNames is config slot 34; the three user accessors after it read slots 35 to 37.
   */
  public Vector getuserNamesVector()
{
	  return (Vector)userNames_array.getValue();
}

  public Vector getuserInitialGroupNamesVector()
  {
	  return (Vector)userInitialGroupNames_array.getValue();
  }

  public Vector getuserTotAltGroupsVector()
  {
	  return (Vector)userTotAltGroups_array.getValue();
  }

  public Vector getuserAltGroupNamesVector()
  {
	  return (Vector)userAltGroupNames_matrix.getValue();
  }

  
  /**
   * The status getters report the codes of whichever fetch ran last, since all four fetches share
   * them.
   */
  public int get_wbem_conn(){
  	return wbem_conn;
  }
  
  public int get_wbem_enum(){
  	return wbem_enum;
  }  
  
  public int get_wbem_close(){
  	return wbem_close;
  }    

  /**
   * Returns the field array itself. The caller sees the next fetch rewrite this same object, and
   * writes by the caller change what later calls of this getter return.
   */
  public int[] get_wbem_prop_service(){
  	return wbem_prop_service;
  }
  public int[] get_wbem_prop_avail(){
  	return wbem_prop_avail;
  }

  public int[] get_wbem_prop_stats(){
  	return wbem_prop_stats;
  }  

  public int[] get_wbem_prop_config(){
  	return wbem_prop_config;
  }  
  
  /**
   * The _index getters return the slot counts, which equal the flag array lengths: 24 for stats,
   * 14 for service, 13 for avail and 40 for config.
   */
  public int get_wbem_prop_stats_index(){
  	return num_HP_ResParStats;
  }
  
  public int get_wbem_prop_service_index(){
  	return num_HP_ResParService;
  }
  public int get_wbem_prop_avail_index(){
  	return num_HP_ResParAvail;
  }
  
  public int get_wbem_prop_config_index(){
  	return num_HP_ResParConfig;
  }
}
