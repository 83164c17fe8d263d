/*
 * Reads resource-partition configuration and availability data from the local CIM object manager
 * in namespace root/cimv2, and turns it into string arrays and record objects for the
 * configuration screens. Each public method lists property names in a Vector. It then fetches them
 * either from one keyed instance (getInstanceData) or from every instance of a class
 * (getEnumData), and gets back one string per property in the same order. Array-valued properties
 * arrive as bracketed text such as "[a, b]", which makeArray splits. Per-record arrays are cut to
 * a count property, while flat lists shared by all records are consumed in sequence. A new client
 * is opened for each fetch and closed through closeWbem once the query has run, so nothing is kept
 * between calls.
 */
package com.hp.prmgui.ui.configure;

import com.hp.prmgui.ui.Utils;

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

public class WbemAccess
{
    /**
     * Every fetch connects to the object manager on this host, in the namespace below it.
     */
    private static final String HOST_NAME = "localhost";
    private static final String NAME_SPACE = "root/cimv2";

    /**
     * Asks the instance keyed by directoryPath = Utils.DEFAULT_DIRECTORY_NOSLASH for its filenames
     * list. A failed fetch or the empty list "[]" returns Utils.NULL_ARRAY, and a "null" value
     * reaches the same result through makeArray.
     */
    public static String [] getFileList()
    {
        String      [] keyValue = {"directoryPath", Utils.DEFAULT_DIRECTORY_NOSLASH};
        Vector      properties  = new Vector();
        properties.addElement("filenames");

        String [] config = getInstanceData(  "HP_ResParSupport", keyValue, properties);
        if( config == null || config[0].equals("[]") )
            return Utils.NULL_ARRAY;
        else
            return makeArray(config[0]);
    }

    /**
     * Reads the service settings from the enumerated service class. The result follows the order
     * in which the properties are added here, so config[0] is serviceConfigFile and config[10] is
     * appPollingInterval. Callers index it by position, so inserting or reordering a line shifts
     * every later entry.
     */
    public static String [] getResource()
    {
        Vector  properties  = new Vector();
        properties.addElement("serviceConfigFile");
        properties.addElement("cpuManagerEnabled");
        properties.addElement("memManagerEnabled");
        properties.addElement("diskManagerEnabled");
        properties.addElement("appManagerEnabled");
        properties.addElement("cpuCappingEnabled");
        properties.addElement("memCappingEnabled");
        properties.addElement("appLoggingEnabled");
        properties.addElement("memLoggingEnabled");
        properties.addElement("memPollingInterval");
        properties.addElement("appPollingInterval");

        return getEnumData( "HP_ResParService", properties);
    }

    public static String getActiveFile()
    {
        return getEnumData( "HP_ResParService", "serviceConfigFile");
    }

    public static String getActiveCpus()
    {
        return getEnumData( "HP_ResParAvail", "totActiveCpus");
    }

    public static String getAvailMemory()
    {
        return getEnumData( "HP_ResParAvail", "totMem");
    }

    /**
     * Boolean.valueOf gives true only for the text "true" in any letter case; null, any other
     * text, or a failed fetch yields false.
     */
    public static boolean isSharedMemoryAvail()
    {
        String sharedMem = getEnumData( "HP_ResParAvail", "sharedMrgsAvail");

        return Boolean.valueOf(sharedMem).booleanValue();
    }

    public static String getDeployTime()
    {
        return getEnumData( "HP_ResParService", "serviceModtime");
    }

    /**
     * totDiskDevices bounds the split of diskDevices. For example, count 2 with "[a, b, c]" gives
     * {a, b}, and count 3 with "[a]" gives {a, null, null}.
     */
    public static String [] getDiskVolumes()
    {
        Vector  properties  = new Vector();
        properties.addElement("totDiskDevices");
        properties.addElement("diskDevices");

        String [] config = getEnumData( "HP_ResParAvail", properties);
        if( config == null )
            return Utils.NULL_ARRAY;

        int count = Utils.getNumber(config[0]);
        if( count == 0 )
            return Utils.NULL_ARRAY;

        return makeArray(count, config[1]);
    }

    /**
     * Reads the group properties of the configuration instance whose configFilename matches.
     * config[0] gives the record count, and config[1] to config[6] and config[8] hold one entry
     * per group. config[7] and config[9] are flat lists whose length is not tied to that count.
     */
    public static ResPrmRecord [] getPrmGroups( String filename )
    {
        String      [] keyValue = {"configFilename", filename};
        Vector      properties  = new Vector();
        properties.addElement("totGroupRecords");
        properties.addElement("groupNames");
        properties.addElement("groupTypes");
        properties.addElement("groupIds");
        properties.addElement("groupShares");
        properties.addElement("groupCpuCaps");
        properties.addElement("groupCpus");
        properties.addElement("groupCpuLists");
        properties.addElement("groupHtEnabled");
        properties.addElement("errorMessages");

        String [] config = getInstanceData(  "HP_ResParConfig", keyValue, properties);
        if( config == null )
            return new ResPrmRecord [0];

        int count = Utils.getNumber(config[0]);
        if( count == 0 )
            return new ResPrmRecord [0];

        String [] prmGroupNames     = makeArray(count, config[1]);
        String [] prmGroupTypes     = makeArray(count, config[2]);
        String [] prmGroupIds       = makeArray(count, config[3]);
        String [] prmGroupShares    = makeArray(count, config[4]);
        String [] prmGroupCpuCaps   = makeArray(count, config[5]);
        String [] prmGroupCpus      = makeArray(count, config[6]);
        String [] prmGroupCpuLists  = makeArray(config[7]);
        String [] prmGroupHtEnabled = makeArray(count, config[8]);
        String [] prmGroupErr       = makeArray(config[9]);

        // groupCpuLists holds every group's CPUs back to back. cIndex walks it across all groups,
        // and each group takes as many entries as its groupCpus value.
        int glbCpuCount = prmGroupCpuLists.length;

        ResPrmRecord [] records = new ResPrmRecord [ count ];
        // For example, groupCpus {2, 1} with groupCpuLists [0, 1, 3] gives "0,1" for the first
        // group and "3" for the second. If the flat list runs out, later groups get fewer CPUs or
        // an empty string.
        for( int i=0, cIndex=0; i < count; i++ ) {
            StringBuffer cpuList = new StringBuffer();
            int prmCpuCount = Utils.getNumber(prmGroupCpus[i]);
            for( int j=0; j < prmCpuCount && cIndex < glbCpuCount; j++ ) {
                cpuList.append(prmGroupCpuLists[cIndex++]);
                // A comma goes only between entries: not after the group's last CPU and not once
                // the flat list is used up, so the string never ends with a comma.
                if( j < prmCpuCount-1 && cIndex < glbCpuCount )
                    cpuList.append(",");
            }

            records [i] = new ResPrmRecord (
                prmGroupIds[i], prmGroupNames[i], prmGroupShares[i],
                prmGroupCpus[i], cpuList.toString(),prmGroupTypes[i],
                prmGroupHtEnabled[i], prmGroupCpuCaps[i] );
        }

        return records;
    }

    /**
     * Memory settings come with one entry per record, cut to totMemRecords. Shared-memory shares
     * come as a separate pair of flat lists, shmemGroupNames and shmemShares, which are matched to
     * groups by name rather than by position.
     */
    public static ResMemRecord [] getMemGroups( String filename )
    {
        String      [] keyValue = {"configFilename", filename};
        Vector      properties  = new Vector();
        properties.addElement("totMemRecords");
        properties.addElement("memGroupNames");
        properties.addElement("memShares");
        properties.addElement("memCaps");
        properties.addElement("memSuppress");
        properties.addElement("memImports");
        properties.addElement("memExports");
        properties.addElement("shmemGroupNames");
        properties.addElement("shmemShares");

        String [] config = getInstanceData(  "HP_ResParConfig", keyValue, properties);
        if( config == null )
            return new ResMemRecord [0];

        int memCount = Utils.getNumber(config[0]);
        if( memCount == 0 )
            return new ResMemRecord [0];

        String [] memGroupNames     = makeArray(memCount, config[1]);
        String [] memShares         = makeArray(memCount, config[2]);
        String [] memCaps           = makeArray(memCount, config[3]);
        String [] memSuppress       = makeArray(memCount, config[4]);
        String [] memImports        = makeArray(memCount, config[5]);
        String [] memExports        = makeArray(memCount, config[6]);
        String [] shmemGroupNames   = makeArray(config[7]);
        String [] shmemShares       = makeArray(config[8]);

        int shmemCount = shmemGroupNames.length;

        ResMemRecord [] records = new ResMemRecord [ memCount ];
        for( int i=0; i < memCount; i++ ) {

            // Find the shared memory share value for this group
            String smemShares = "";

            // The first shared-memory name equal to the group's name supplies the share. For
            // example, groups {A, B} with shared names [B] and shares [30] give "" for A and "30"
            // for B.
            for( int j=0; j < shmemCount; j++ )
                if( memGroupNames[i].equals(shmemGroupNames[j]) ) {
                    smemShares = shmemShares[j];
                    break;
                }

            records [i] = new ResMemRecord (
                memGroupNames[i], memShares[i], memCaps[i], memSuppress[i],
                memImports[i], memExports[i], smemShares);
        }

        return records;
    }

    /**
     * Reads the disk records. The three per-record lists are each fitted to totDiskRecords, so a
     * short list leaves null fields in the later records.
     */
    public static ResDskRecord [] getDskGroups( String filename )
    {
        String      [] keyValue = {"configFilename", filename};
        Vector      properties  = new Vector();
        properties.addElement("totDiskRecords");
        properties.addElement("diskGroupNames");
        properties.addElement("diskVolumes");
        properties.addElement("diskShares");

        String [] config = getInstanceData(  "HP_ResParConfig", keyValue, properties);
        if( config == null )
            return new ResDskRecord [0];

        int count = Utils.getNumber(config[0]);
        if( count == 0 )
            return new ResDskRecord [0];

        String [] dskGroupNames = makeArray(count, config[1]);
        String [] dskVolumes    = makeArray(count, config[2]);
        String [] dskShares     = makeArray(count, config[3]);

        ResDskRecord [] records = new ResDskRecord [ count ];

        // The record takes the volume first and the group name second, which is the reverse of the
        // property order above.
        for( int i=0; i < count; i++ )
            records [i] = new ResDskRecord ( dskVolumes [i], dskGroupNames[i], dskShares[i]);

        return records;
    }

    /**
     * Reads the application records. Names, group names and alternate names are each fitted to
     * totAppRecords and paired by index.
     */
    public static ResAppRecord [] getAppGroups( String filename )
    {
        String      [] keyValue = {"configFilename", filename};
        Vector      properties  = new Vector();
        properties.addElement("totAppRecords");
        properties.addElement("appNames");
        properties.addElement("appGroupNames");
        properties.addElement("appAltNames");

        String [] config = getInstanceData(  "HP_ResParConfig", keyValue, properties);
        if( config == null )
            return new ResAppRecord [0];

        int count = Utils.getNumber(config[0]);
        if( count == 0 )
            return new ResAppRecord [0];

        String [] appNames      = makeArray(count, config[1]);
        String [] appGroupNames = makeArray(count, config[2]);
        String [] appAltNames   = makeArray(count, config[3]);

        ResAppRecord [] records = new ResAppRecord [ count ];

        for( int i=0; i < count; i++ )
            records [i] = new ResAppRecord ( appNames[i], appGroupNames[i],appAltNames[i]);

        return records;
    }

    /**
     * The users' alternate groups arrive as one flat list, and userTotAltGroups says how many
     * entries each user takes, in user order.
     */
    public static ResUsrRecord [] getUsrGroups( String filename )
    {
        String      [] keyValue = {"configFilename", filename};
        Vector      properties  = new Vector();
        properties.addElement("totUserRecords");
        properties.addElement("userNames");
        properties.addElement("userInitialGroupNames");
        properties.addElement("userTotAltGroups");
        properties.addElement("userAltGroupNames");

        String [] config = getInstanceData(  "HP_ResParConfig", keyValue, properties);
        if( config == null )
            return new ResUsrRecord [0];

        int count = Utils.getNumber(config[0]);
        if( count == 0 )
            return new ResUsrRecord [0];

        String [] usrNames              = makeArray(count, config[1]);
        String [] usrGroups             = makeArray(count, config[2]);
        String [] usrAltGroupCount      = makeArray(count, config[3]);
        String [] usrAltGroupList       = makeArray(config[4]);

        int gblAltCount = usrAltGroupList.length;

        ResUsrRecord [] records = new ResUsrRecord [ count ];

        // gIndex carries over from user to user so the flat list stays aligned. For example,
        // counts {1, 2} with list [x, y, z] give "x" to the first user and "y,z" to the second.
        for( int i=0, gIndex=0; i < count; i++ ) {
            StringBuffer altGroups = new StringBuffer();
            int usrAltCount = Utils.getNumber(usrAltGroupCount[i]);
            for( int j=0; j < usrAltCount && gIndex < gblAltCount; j++ ) {
                altGroups.append(usrAltGroupList[gIndex++]);
                if( j < usrAltCount-1 )
                    altGroups.append(",");
            }

            records [i] = new ResUsrRecord ( usrNames[i], usrGroups[i], altGroups.toString());
        }

        return records;
    }

    /**
     * Pairs each entry of uxgrpCompartmentNames with the entry of uxgrpGroupNames at the same
     * index. Both lists are cut to totUxgrpRecords.
     */
    public static ResGrpRecord [] getGrpGroups( String filename )
    {
        String      [] keyValue = {"configFilename", filename};
        Vector      properties  = new Vector();
        properties.addElement("totUxgrpRecords");
        properties.addElement("uxgrpCompartmentNames");
        properties.addElement("uxgrpGroupNames");

        String [] config = getInstanceData(  "HP_ResParConfig", keyValue, properties);
        if( config == null )
            return new ResGrpRecord [0];

        int count = Utils.getNumber(config[0]);
        if( count == 0 )
            return new ResGrpRecord [0];

        String [] unxGrpNames    = makeArray(count, config[1]);
        String [] prmGrpNames    = makeArray(count, config[2]);

        ResGrpRecord [] records = new ResGrpRecord [ count ];

        for( int i=0; i < count; i++ )
            records [i] = new ResGrpRecord( unxGrpNames [i], prmGrpNames[i] );

        return records;
    }

    /**
     * Pairs each compartment name with its group name by index. Both lists are cut to
     * totScompRecords.
     */
    public static ResSecRecord [] getSecGroups( String filename )
    {
        String      [] keyValue = {"configFilename", filename};
        Vector      properties  = new Vector();
        properties.addElement("totScompRecords");
        properties.addElement("scompCompartmentNames");
        properties.addElement("scompGroupNames");

        String [] config = getInstanceData(  "HP_ResParConfig", keyValue, properties);
        if( config == null )
            return new ResSecRecord [0];

        int count = Utils.getNumber(config[0]);
        if( count == 0 )
            return new ResSecRecord [0];

        String [] secNames      = makeArray(count, config[1]);
        String [] secGroupNames = makeArray(count, config[2]);

        ResSecRecord [] records = new ResSecRecord [ count ];
        for( int i=0; i < count; i++ )
            records [i] = new ResSecRecord(secNames [i], secGroupNames[i]);

        return records;
    }


    /**
     * Turns a bracketed list into exactly size entries: the first and last characters are dropped
     * and the rest is split on ", ". Missing positions are null and elements past size are
     * dropped, so "[a, b]" with size 3 gives {a, b, null}. A null reference or the text "null"
     * gives size nulls.
     */
    private static String [] makeArray(int size, String ref )
    {
        String [] retArray  = new String [size];
        String [] elements  = Utils.NULL_ARRAY;

        if( ref!=null && !ref.equals("null")) {
            // For "[]" this leaves an empty string, which split returns as one empty element, so
            // entry 0 becomes "" rather than null.
            String list = ref.substring(1,ref.length()-1);
            elements    = list.split( ", ");
        }

        for( int i=0; i < size; i++ )
            retArray[i] = (i < elements.length) ? elements[i] : null;

        return retArray;
    }

    private static String [] makeArray(String ref )
    {
        // This call is used when the reference string contains every
        // element of a array within a recored. This array must be
        // sub-divided into sub string, one for each record in the
        // repository. Only then can it be matched to a specific
        // element within each record.

        if( ref==null || ref.equals("null") || ref.equals("[]"))
            return Utils.NULL_ARRAY;

        // The result has as many entries as the list has comma-separated elements; for example,
        // "[0, 1, 3]" gives three. Callers use this length to bound the index they share across
        // records.
        String list = ref.substring(1,ref.length()-1);
        return list.split( ", ");
    }

    /**
     * Reads the named properties from the one instance of wbemClass whose key keyValue[0] equals
     * keyValue[1]. The returned array runs parallel to properties, and each slot holds the value's
     * toString text or "null". The method returns null when the client cannot be created, when no
     * instance comes back, or on a CIMException, whose message is first passed to Utils.pushError.
     */
    private static String [] getInstanceData(  String wbemClass, String [] keyValue, Vector properties)
    {
        CIMClient client    = null;
        CIMObjectPath objPath   = new CIMObjectPath(wbemClass);

        objPath.addKey(keyValue[0], new CIMValue(keyValue[1]));

        // Create a client using the localhost
        try {
            CIMNameSpace ns = new CIMNameSpace(HOST_NAME, NAME_SPACE);
            client = new VsLocalCIMClient(ns);

            // increase the timeout
            client.setTimeout(60000);
        }
        catch(CIMException e) {
            return null;
        }

        String [] propList      = new String [properties.size()];
        String [] propReturn    = new String [properties.size()];

        // toArray fills propList in Vector order, which fixes the index each caller reads from the
        // result.
        properties.toArray(propList);

        boolean   deepInheritance     = true;
        boolean   localOnly           = true;
        boolean   includeQualifiers   = false;
        boolean   includeClassOrigin  = false;

        try {
            CIMInstance instance = client.getInstance(objPath, localOnly, includeQualifiers,
                includeClassOrigin, propList);
            if( instance == null ) {
                closeWbem( client );
                return null;
            }
                
            // Slots are filled in order, so if the loop stops early, the entries not yet reached
            // stay null in the returned array.
            for( int i=0; i < propList.length; i++ ) {
                CIMProperty property = instance.getProperty(propList[i]);
                // A property present with no value gives "null", as a missing one does.
                if( property != null && property.getValue() != null && property.getValue().getValue() != null ) {
                    CIMValue propValue = property.getValue();
                    propReturn[i] = propValue.getValue().toString();
                }
                else
                    propReturn[i] = "null";
            }
        }
        catch(CIMException e) {
            Utils.pushError(e.getMessage());
            closeWbem( client );
            return null;
        }
        catch(java.lang.NullPointerException ne) {
            // A requested value was missing; return what was collected
        }

        closeWbem( client );
        return propReturn;
    }

    /**
     * Wrapper for a single property: it returns the only slot, or null when the fetch failed.
     */
    private static String getEnumData( String wbemClass, String key )
    {
        Vector properties = new Vector();
        properties.addElement(key);
        String [] config = getEnumData( wbemClass, properties);
        return (config == null) ? null : config[0];
    }

    /**
     * Enumerates every instance of wbemClass and copies the requested properties from each one
     * into a single shared array. When several instances exist, later ones overwrite earlier
     * values. If no instance is returned, every slot stays null. A CIMException from the client or
     * the query gives null, with no message pushed.
     */
    private static String [] getEnumData( String wbemClass, Vector properties)
    {
        CIMClient client = null;
        CIMObjectPath objPath = new CIMObjectPath(wbemClass);

        // Create a client using the localhost
        try {
            CIMNameSpace ns = new CIMNameSpace(HOST_NAME, NAME_SPACE);
            client = new VsLocalCIMClient(ns);

            // increase the timeout
            client.setTimeout(60000);
        }
        catch(CIMException e) {
            return null;
        }

        String [] propList = new String [properties.size()];
        String [] propReturn = new String [properties.size()];

        properties.toArray(propList);

        boolean      deepInheritance       = true;
        boolean      localOnly             = true;
        boolean      includeQualifiers     = false;
        boolean      includeClassOrigin    = false;

        try {
            Enumeration instances = client.enumerateInstances( objPath,
                deepInheritance, localOnly, includeQualifiers, includeClassOrigin,
                propList);

            while(instances.hasMoreElements()) {
                CIMInstance instance = (CIMInstance)instances.nextElement();
                for( int i=0; i < propList.length; i++ ) {
                    CIMProperty property = instance.getProperty(propList[i]);
                    // A property the instance lacks is set to "null". A property that is present
                    // but has no value keeps whatever an earlier instance stored.
                    if( property != null ) {
                        CIMValue propValue = property.getValue();
                        // A property with no value is left null, as when no instance answers.
                        if( propValue != null && propValue.getValue() != null )
                            propReturn[i] = propValue.getValue().toString();
                    }
                    else
                        propReturn[i] = "null";
                }
            }
        }
        catch(CIMException e) {
            closeWbem( client );
            return null;
        }

        closeWbem( client );
        return propReturn;
    }

    /**
     * Closes the client if one was made and discards any CIMException from close, so the method
     * can be called on any exit path after the query.
     */
    private static void closeWbem(CIMClient client)
    {
        try {
            if( client != null )
                client.close();
        }
        catch(CIMException ce) {
            // ignore
        }
    }
}
